/*
 * Runs firstActivity once under Robolectric as a console driver: after launch and after each
 * scripted message it drains the main looper and prints only what is new since the last print.
 */
package com.ZentaVo.SniperGame;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.xiaohu.tool.jni.ToolJni;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches firstActivity in Robolectric and plays the native game's part, handing it the messages of
 * -Dmessages ("tag:text;tag:text") through ToolJni; after each, prints the log and any dialog, toast or started screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * The last dialog and toast count already printed, so each print reports only newer ones.
	 */
	private AlertDialog dialog;
	private int toasts;

	@Test
	public void start() {
		// Streams every log line to stdout as written, interleaved with the printed results.
		ShadowLog.stream = System.out;
		firstActivity activity = Robolectric.setupActivity(firstActivity.class);
		print(activity);
		// With no property the split gives one empty entry, which has no ':' and is skipped like
		// any other entry without one.
		for (String message : System.getProperty("messages", "").split(";")) {
			if (message.contains(":")) {
				// Limit 2 keeps later colons in the text: "11:time=3,1500," gives tag 11 and text
				// "time=3,1500,".
				String[] tagText = message.split(":", 2);
				System.out.println("game> tag " + tagText[0] + ": " + tagText[1]);
				ToolJni.revJniMessage(tagText[1], Integer.parseInt(tagText[0].trim()));
				print(activity);
			}
		}
	}

	private void print(firstActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		if (latest != dialog && latest != null) {
			// The sign-in prompt's own button1 is preferred; other dialogs show their positive
			// button.
			Button signIn = latest.findViewById(R.id.button1);
			Button button = signIn != null ? signIn : latest.getButton(AlertDialog.BUTTON_POSITIVE);
			System.out.println("dialog: " + shadowOf(latest).getTitle() + " [" + button.getText() + "]");
		}
		dialog = latest;
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		for (Intent screen; (screen = shadowOf(activity).getNextStartedActivity()) != null; ) {
			System.out.println("screen: " + screen.toUri(0));
		}
	}
}
