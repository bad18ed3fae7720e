// Stand-in for the native game's JNI bridge: no native game runs here, so what goes to it is logged.
package com.xiaohu.tool.jni;

import android.util.Log;

public class ToolJni {
	private static JniBack listen;

	public static void setListen(JniBack back) {
		listen = back;
	}

	/** A message to the native game. */
	public static void sendJniMessage(String msg, int tag) {
		Log.i("ToolJni", "to the game: " + msg + " tag:" + tag);
	}

	/** The entry through which the native game hands a message to the listener. */
	public static void revJniMessage(String msg, int tag) {
		listen.JniRevMessage(msg, tag);
	}
}
