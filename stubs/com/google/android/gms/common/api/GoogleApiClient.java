// Stand-in for Google Play services: the client GameHelper connects once the player has signed in; nothing is sent.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private boolean connected;

	public void connect() {
		// Connected at once; the real client connects asynchronously.
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
