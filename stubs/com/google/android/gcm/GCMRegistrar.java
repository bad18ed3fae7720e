// Stand-in for Google Cloud Messaging: keeps the registration id on the device; register stands for the push service's answer.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class GCMRegistrar {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
	}

	/** The registration id, "" while there is none. */
	public static String getRegistrationId(Context context) {
		return prefs(context).getString("regId", "");
	}

	public static void register(Context context, String senderId) {
		// Stored at once here; real GCM delivers it later.
		prefs(context).edit().putString("regId", senderId + ":" + context.getPackageName()).commit();
	}

	public static void unregister(Context context) {
		prefs(context).edit().remove("regId").commit();
	}

	public static void onDestroy(Context context) {
		Log.d("GCMRegistrar", "onDestroy");
	}
}
