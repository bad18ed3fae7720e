// Stand-in for the native game's JNI bridge: what hears the game's messages.
package com.xiaohu.tool.jni;

public interface JniBack {
	void JniRevMessage(String revMsg, int tag);
}
