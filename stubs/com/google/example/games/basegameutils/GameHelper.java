// Stand-in for BaseGameUtils' GameHelper: sign-in happens through the sign-in screen's result; the player who signed in
// is remembered on the device, and signed in again each time the activity starts.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	public static final int CLIENT_GAMES = 1;
	static final int RC_SIGN_IN = 9001;
	private final Activity activity;
	private final GoogleApiClient client = new GoogleApiClient();
	private GameHelperListener listener;
	private SignInFailureReason signInError;

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	public static class SignInFailureReason {
		private final int resultCode;

		SignInFailureReason(int resultCode) {
			this.resultCode = resultCode;
		}

		@Override
		public String toString() {
			return "sign-in failed, result " + resultCode;
		}
	}

	/**
	 * The clients argument is ignored here, whereas the real helper uses it to choose which APIs
	 * to connect.
	 */
	public GameHelper(Activity activity, int clients) {
		this.activity = activity;
	}

	public void enableDebugLog(boolean enabled) {
		Log.d("GameHelper", "debug log " + enabled);
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	private SharedPreferences account() {
		return activity.getSharedPreferences("games", Activity.MODE_PRIVATE);
	}

	public void onStart(Activity started) {
		if (account().getBoolean("signedIn", false)) {
			client.connect();
			listener.onSignInSucceeded();
		}
	}

	public void onStop() {
		client.disconnect();
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	public void beginUserInitiatedSignIn() {
		activity.startActivityForResult(new Intent("com.google.android.gms.games.SIGN_IN"), RC_SIGN_IN);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_SIGN_IN) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			signInError = null;
			account().edit().putBoolean("signedIn", true).apply();
			client.connect();
			listener.onSignInSucceeded();
		} else {
			signInError = new SignInFailureReason(resultCode);
			listener.onSignInFailed();
		}
	}

	public String getInvitationId() {
		return null;
	}

	/**
	 * Only logs here; the real helper reconnects its client.
	 */
	public void reconnectClient() {
		Log.d("GameHelper", "reconnect");
	}

	public boolean hasSignInError() {
		return signInError != null;
	}

	public SignInFailureReason getSignInError() {
		return signInError;
	}
}
