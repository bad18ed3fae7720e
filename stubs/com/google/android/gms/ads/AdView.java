// Stand-in for Google Mobile Ads: a banner view; the ad it would show is only logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		// Only logged; Mobile Ads fetches an ad.
		Log.i("Ads", "banner " + adUnitId + " " + adSize + " loaded");
	}
}
