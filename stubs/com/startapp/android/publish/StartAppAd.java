// Stand-in for StartApp's ads: what it would show is logged.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void showAd() {
		Log.i("StartApp", "ad shown");
	}

	public void loadAd() {
		Log.i("StartApp", "ad loading");
	}
}
