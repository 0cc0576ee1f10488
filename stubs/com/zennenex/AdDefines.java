// Stand-in for the ad SDK's AdDefines (outside code). I(...) stands for a string that the SDK
// hides; it decodes nothing and hands back what it is given.
package com.zennenex;

public class AdDefines {
	public static String I(String hidden) {
		return hidden;
	}
}
