// Stand-in for Google Play Games: the screens it would open are intents, and what it would send is logged.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

	public static final class Leaderboards {
		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
		}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			// Only logged; Play Games would send the score.
			Log.i("Games", "score " + score + " submitted to " + leaderboardId);
		}
	}

	public static final class Achievements {
		public static void unlock(GoogleApiClient client, String id) {
			Log.i("Games", "achievement " + id + " unlocked");
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
		}
	}
}
