// Stand-in for the ad SDK's AdListener (outside code): the callbacks that the app's listeners take.
package com.zennenex;

public interface AdListener {
	void onAdLoaded();

	void onAdFailed();

	void onAdCached();

	void onAdClicked();

	void onAdClosed();
}
