// Stand-in for the ad SDK's AdLog (outside code): writes to the Android log.
package com.zennenex;

import android.util.Log;

public class AdLog {
	public static void d(String tag, String message) {
		Log.d(tag, message);
	}
}
