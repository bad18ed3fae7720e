// Stand-in for Google Mobile Ads: a full-screen ad. A request fills, and showing it is logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
	private final Handler main = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** The ad is loaded when this returns; the listener is told on the main thread. */
	public void loadAd(AdRequest request) {
		// Loaded at once; the real ad loads asynchronously.
		loaded = true;
		main.post(() -> {
			if (listener != null) {
				listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		Log.i("Ads", "interstitial " + adUnitId + " shown");
	}
}
