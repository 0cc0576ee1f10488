package com.zennenex;

/**
 * Receives notifications when the audio ad state changes.
 */
public interface AdAudioListener {
	/**
	 * Called when ad content loaded.
	 */
	void onAdLoaded();

	/**
	 * Called when ad fails to load.
	 */
	void onAdFailed();

	/**
	 * Called when audio is rolling.
	 */
	void onAdProgress();
	
	/**
	 * Called when audio finished playing.
	 */
	void onAdFinished();

	/**
	 * Called when the ad is closed.
	 */
	void onAdClosed();

	/**
	 * Called when the user clicks on an ad.
	 */
	void onAdClicked();
	
	/**
	 * Called when the ad is cached.
	 */
	void onAdCached();

}
