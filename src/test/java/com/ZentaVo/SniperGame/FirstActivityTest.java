/*
 * Robolectric tests of firstActivity that play the native game's part: each test launches the
 * activity, hands it numbered tags through ToolJni as the game would, and checks what results,
 * chiefly panel visibility, dialogs, started intents and log lines. The helpers run the main
 * looper after every step, so work posted there by the activity or the stubs has happened before
 * an assertion. Many checks count log lines, because the stubbed interstitials, Games calls and
 * messages back to the game only log. Values kept in shared preferences, such as the sign-in or
 * the registration id, carry across launches within one test.
 */
package com.ZentaVo.SniperGame;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import com.xiaohu.tool.jni.ToolJni;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
	/**
	 * The action of the GameHelper stub's sign-in intent; comparing actions tells sign-in apart
	 * from the Games screens.
	 */
	private static final String SIGN_IN = "com.google.android.gms.games.SIGN_IN";
	private ActivityController<firstActivity> controller;
	private firstActivity activity;

	/**
	 * setup() takes a fresh activity through create, start and resume; the idle then delivers what
	 * was posted meanwhile, such as the interstitial stub's load callback. A later launch in the
	 * same test replaces the fields without destroying the earlier activity.
	 */
	private void launch() {
		controller = Robolectric.buildActivity(firstActivity.class).setup();
		activity = controller.get();
		idle();
	}

	/**
	 * ToolJni passes the message straight to the listener last given to setListen, so tests call
	 * this only after a launch; the idle then runs whatever the handling posted.
	 */
	private void game(int tag, String text) {
		ToolJni.revJniMessage(text, tag);
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls for about five seconds, 500 rounds of 10 ms, running the main looper each round so a
	 * background task's callbacks posted there can finish; the final assert fails the test if the
	 * condition never held.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Matches the text anywhere in the message, so a short text also counts longer messages
	 * containing it.
	 */
	private static int logged(String tag, String text) {
		return (int) ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
	}

	/**
	 * The InterstitialAd stub logs one "interstitial ... shown" line per show, while the banner
	 * stub logs "banner", so this is the number of interstitials shown so far in the test.
	 */
	private static int interstitials() {
		return logged("Ads", "interstitial");
	}

	/**
	 * The latest dialog stays reported after it closes, so tests compare identities to tell
	 * whether a new one appeared.
	 */
	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Each call removes the intent it returns, so successive calls walk the started activities in
	 * order, and null means none is left.
	 */
	private Intent nextScreen() {
		return shadowOf(activity).getNextStartedActivity();
	}

	private void assertPanels(int xtad, int banner) {
		assertEquals(xtad, activity.parentLayout_xtad.getVisibility());
		assertEquals(banner, activity.parentLayout.getVisibility());
	}

	/**
	 * Checks the dialog is XTAD's more-games form and that its button reads "Close", or "Exit" in
	 * the exit form, before clicking it.
	 */
	private void clickMoreGames(String button) {
		assertEquals("More games", shadowOf(dialog()).getTitle());
		Button b = dialog().getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(button, b.getText());
		b.performClick();
		idle();
	}

	@Test
	public void launchShowsEngineBannerPanelInterstitialAndXtadDialog() {
		launch();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(content, activity.parentLayout.getParent());
		assertTrue(activity.parentLayout.getChildAt(0) instanceof AdView);
		assertSame(content, activity.parentLayout_xtad.getParent());
		assertPanels(VISIBLE, VISIBLE);
		assertEquals(1, interstitials());
		assertEquals("XTAD", shadowOf(dialog()).getTitle());
		assertTrue(dialog().isShowing());
	}

	@Test
	public void menuAndPauseVisitsCountTowardFullScreenAds() {
		launch();
		String seen = "";
		for (int visit = 1; visit <= 8; visit++) {
			AlertDialog before = dialog();
			int shown = interstitials();
			game(visit % 2 == 1 ? 0 : 12, "");
			seen += interstitials() > shown ? "I" : dialog() != before ? "D" : "-";
			if (visit == 1) {
				assertPanels(INVISIBLE, INVISIBLE);
			}
		}
		assertEquals("-D-I-I-D", seen);
	}

	@Test
	public void levelSelectTogglesPanelAndBannerWithAnInterstitial() {
		launch();
		game(1, "");
		assertPanels(VISIBLE, INVISIBLE);
		game(1, "");
		assertPanels(INVISIBLE, VISIBLE);
		// Three is the launch's interstitial plus one for each tag 1.
		assertEquals(3, interstitials());
	}

	@Test
	public void storeHidesBothPanelsAndGameStartAlsoShowsAnInterstitial() {
		launch();
		game(2, "");
		assertPanels(INVISIBLE, INVISIBLE);
		// Still only the launch's interstitial: tag 2 adds none.
		assertEquals(1, interstitials());
		// Showing both panels by hand first makes the next check prove that tag 10 hides them
		// itself.
		activity.parentLayout.setVisibility(VISIBLE);
		activity.parentLayout_xtad.setVisibility(VISIBLE);
		game(10, "");
		assertPanels(INVISIBLE, INVISIBLE);
		assertEquals(2, interstitials());
	}

	@Test
	public void rankAndAchievementsStartSignInUntilItSucceeds() {
		launch();
		// Before any sign-in, tag 3, unlocking and showing achievements each start the sign-in
		// screen, so three SIGN_IN intents wait in order.
		game(3, "");
		activity.unlockachievement("mission");
		activity.showachievement();
		Intent signIn = nextScreen();
		assertEquals(SIGN_IN, signIn.getAction());
		assertEquals(SIGN_IN, nextScreen().getAction());
		assertEquals(SIGN_IN, nextScreen().getAction());
		// receiveResult answers under the request code the matching intent was started with, so
		// the activity sees it as the sign-in result; a cancel records an error and tag 3 still
		// asks for sign-in.
		shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);
		assertTrue(activity.hasSignInError());
		game(3, "");
		assertEquals(SIGN_IN, nextScreen().getAction());

		// The same intent answered RESULT_OK clears the error; after that only this second unlock
		// reaches Games, so the unlock is logged once.
		shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, null);
		assertFalse(activity.hasSignInError());
		game(3, "");
		IntentForResult leaderboards = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", leaderboards.intent.getAction());
		assertEquals(7, leaderboards.requestCode);
		activity.unlockachievement("mission");
		assertEquals(1, logged("Games", "achievement mission unlocked"));
		activity.showachievement();
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", nextScreen().getAction());

		// Stop disconnects the client and start reconnects it; a brand-new activity is also signed
		// in, because the stub keeps the sign-in in its "games" preferences.
		controller.stop();
		assertFalse(activity.getApiClient().isConnected());
		controller.start();
		assertTrue(activity.getApiClient().isConnected());
		controller.pause().stop().destroy();
		launch();
		game(3, "");
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", nextScreen().getAction());
	}

	@Test
	public void moreGamesAndGiftShowXtadDialogAndExitEndsTheGame() {
		launch();
		// Tag 6 and the gift image both give the closing form; only tag 4's Exit button finishes
		// the activity.
		game(6, "");
		clickMoreGames("Close");
		activity.present_img.performClick();
		clickMoreGames("Close");
		assertFalse(activity.isFinishing());
		game(4, "");
		clickMoreGames("Exit");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareOpensThePlayStorePage() {
		launch();
		// With activity checks on, Robolectric throws ActivityNotFoundException for a start
		// nothing resolves, so the null below shows the first share started nothing without
		// crashing.
		shadowOf(activity.getApplication()).checkActivities(true);
		game(5, "");
		assertNull(nextScreen());
		ComponentName store = new ComponentName("com.android.vending", "com.android.vending.DetailsActivity");
		IntentFilter details = new IntentFilter(Intent.ACTION_VIEW);
		details.addCategory(Intent.CATEGORY_DEFAULT);
		details.addDataScheme("market");
		// Registering a store activity for VIEW of market: URIs lets the second share resolve to
		// the store's package and this app's details page.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, details);
		game(5, "");
		Intent page = nextScreen();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("market://details?id=com.ZentaVo.SniperGame", page.getDataString());
		assertEquals("com.android.vending", page.getPackage());
	}

	@Test
	public void diamondPacksAreAnsweredTrueUnderTheirTag() {
		launch();
		// Tags 7, 8 and 9 are each answered with "true" sent back to the game under the same tag,
		// once each.
		for (int tag = 7; tag <= 9; tag++) {
			game(tag, "");
			assertEquals(1, logged("ToolJni", "to the game: true tag:" + tag));
		}
	}

	@Test
	public void gameOverShowsAnAdAndSubmitsTheScoreOnceSignedIn() {
		launch();
		// The test expects the first number after "time=" to pick the board and the second to be
		// the score: "time=8,900," sends 900 to the endless board, "time=3,1500," sends 1500 to
		// the classic one.
		game(11, "time=3,1500,");
		assertEquals(2, interstitials());
		AlertDialog askSignIn = dialog();
		askSignIn.findViewById(R.id.button1).performClick();
		assertFalse(askSignIn.isShowing());
		Intent signIn = nextScreen();
		assertEquals(SIGN_IN, signIn.getAction());
		// A game over while still not signed in creates no new dialog and shows a toast instead.
		game(11, "time=3,1500,");
		assertSame(askSignIn, dialog());
		assertEquals("Please Login Google", ShadowToast.getTextOfLatestToast());

		shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, null);
		game(11, "time=8,900,");
		game(11, "time=3,1500,");
		assertEquals(1, logged("Games", "score 900 submitted to " + activity.getString(R.string.leaderboard_endless)));
		assertEquals(1, logged("Games", "score 1500 submitted to " + activity.getString(R.string.leaderboard_classic)));
		// Five: the launch's interstitial plus one for each of the four game overs, signed in or
		// not.
		assertEquals(5, interstitials());
	}

	@Test
	public void continueAndUnknownTagsAreOnlyLogged() {
		launch();
		AlertDialog before = dialog();
		game(13, "");
		game(42, "x");
		assertEquals(1, logged("jnigame", "tag:13"));
		assertEquals(1, logged("jnimsg", "x===else==42"));
		assertPanels(VISIBLE, VISIBLE);
		assertEquals(1, interstitials());
		assertSame(before, dialog());
		assertNull(nextScreen());
	}

	@Test
	public void pushRegistrationAtLaunchAndOnTheGameServer() throws Exception {
		launch();
		assertEquals("", GCMRegistrar.getRegistrationId(activity));
		PackageInfo gsf = new PackageInfo();
		gsf.packageName = "com.google.android.gsf";
		shadowOf(activity.getPackageManager()).installPackage(gsf);
		launch();
		String regId = GCMRegistrar.getRegistrationId(activity);
		assertEquals("YOUR_GCM_SENDER_ID:com.ZentaVo.SniperGame", regId);
		// No server listens yet, so the send fails and the stored id is expected to be gone once
		// the task has ended.
		launch();
		await(() -> activity.mRegisterTask == null);
		assertEquals("", GCMRegistrar.getRegistrationId(activity));

		// Single-element arrays let the handler lambda see values the test changes later; the
		// handler records each body, waits on the current latch, then answers the chosen status
		// with no body.
		int[] status = {200};
		CountDownLatch[] hold = {new CountDownLatch(0)};
		List<String> received = new CopyOnWriteArrayList<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Uri.parse(activity.getString(R.string.server_url)).getPort()), 0);
		server.createContext("/register", exchange -> {
			received.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			try {
				hold[0].await();
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			exchange.sendResponseHeaders(status[0], -1);
			exchange.close();
		});
		server.start();
		try {
			launch();
			// Status 200 keeps the id and 500 clears it; the body sent is the URL-encoded id each
			// time.
			for (int code : new int[] {200, 500}) {
				status[0] = code;
				launch();
				await(() -> activity.mRegisterTask == null);
				assertEquals("regId=YOUR_GCM_SENDER_ID%3Acom.ZentaVo.SniperGame", received.get(received.size() - 1));
				assertEquals(code == 200 ? regId : "", GCMRegistrar.getRegistrationId(activity));
			}
			// A closed latch blocks the handler, so a task stays inside its request; destroying
			// the activity then is expected to cancel it.
			hold[0] = new CountDownLatch(1);
			launch();
			launch();
			await(() -> received.size() == 3);
			controller.pause().stop().destroy();
			assertTrue(activity.mRegisterTask.isCancelled());
		} finally {
			// Releasing the latch frees a blocked handler thread before the server stops, even
			// when an assertion failed.
			hold[0].countDown();
			server.stop(0);
		}
	}

	@Test
	public void resumeAndPauseReachUmeng() throws Exception {
		launch();
		// The analytics preference file should hold a session id after resume, and the activity's
		// name under "activities" only after pause.
		SharedPreferences umeng = activity.getSharedPreferences("umeng_general_config", 0);
		await(() -> umeng.contains("session_id"));
		assertFalse(umeng.contains("activities"));
		controller.pause();
		await(() -> umeng.getString("activities", "").contains("firstActivity"));
	}

	@Test
	public void panelsHideAndShowAndTheStoreButtonGoesOnScreen() {
		launch();
		activity.removextadapp();
		assertPanels(INVISIBLE, VISIBLE);
		activity.addbtnstore();
		assertSame(activity.findViewById(android.R.id.content), activity.parentLayout_store.getParent());
		activity.showxtadappdown();
		for (Object image : new Object[] {activity.first_image1, activity.second_image1, activity.third_image1, activity.forth_image1}) {
			assertNotNull(image);
		}
		// Hiding the lower panel by hand shows that a second showxtadappdown makes it visible
		// again.
		activity.parentLayout_xtaddown.setVisibility(INVISIBLE);
		activity.showxtadappdown();
		assertEquals(VISIBLE, activity.parentLayout_xtaddown.getVisibility());
	}
}
