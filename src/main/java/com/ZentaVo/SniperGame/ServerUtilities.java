/*
 * Sends a push registration id to the game's server in one HTTP POST and reduces the reply to a
 * boolean, logging the id with the status or the IOException either way.
 */
package com.ZentaVo.SniperGame;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class ServerUtilities {

	/** Registers the push registration id on the game's server (R.string.server_url); true when the server took it. */
	static boolean register(Context context, String regId) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(context.getString(R.string.server_url)).openConnection();
			conn.setDoOutput(true);
			try (OutputStream out = conn.getOutputStream()) {
				// setDoOutput makes this a POST whose form body holds the URL-encoded id, so a ':'
				// goes out as %3A; only status 200 later counts as taken.
				out.write(("regId=" + URLEncoder.encode(regId, "UTF-8")).getBytes("UTF-8"));
			}
			int status = conn.getResponseCode();
			conn.disconnect();
			Log.d("ServerUtilities", "register " + regId + ": HTTP " + status);
			return status == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			Log.d("ServerUtilities", "register " + regId + " failed: " + e);
			return false;
		}
	}
}
