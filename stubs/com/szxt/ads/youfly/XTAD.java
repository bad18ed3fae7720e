// Stand-in for the XTAD cross-promotion SDK: nothing is downloaded here; its dialogs are plain AlertDialogs.
package com.szxt.ads.youfly;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class XTAD {
	private final Activity activity;
	private resultForDown result;

	public interface resultForDown {
		void loadFinsh();
	}

	public XTAD(Activity activity, String jfnew, String jfall, String jfexit, String jfads) {
		this.activity = activity;
	}

	public void addJFQ() {
		Log.i("XTAD", "offer wall added");
	}

	public void setDownAllAtStart(boolean downAll) {
	}

	public void setResultForDown(resultForDown result) {
		this.result = result;
	}

	/** Nothing to download here: the load is finished at once. */
	public void start() {
		if (result != null) {
			result.loadFinsh();
		}
	}

	public void showDialog() {
		new AlertDialog.Builder(activity).setTitle("XTAD").setPositiveButton("Close", null).show();
	}

	/** The more-games dialog; in its exit form its button ends the activity. */
	public void showMore(boolean exit) {
		new AlertDialog.Builder(activity).setTitle("More games")
				.setPositiveButton(exit ? "Exit" : "Close", exit ? (DialogInterface.OnClickListener) (d, w) -> activity.finish() : null)
				.show();
	}

	public void getRootView(Context context, ImageView i1, ImageView i2, ImageView i3, ImageView i4, View v1, View v2, View v3, View v4) {
		Log.i("XTAD", "promotion panel filled");
	}

	public void showRootView(Context context, ImageView i1, ImageView i2, ImageView i3, ImageView i4, View v1, View v2, View v3, View v4) {
		Log.i("XTAD", "lower promotion panel filled");
	}
}
