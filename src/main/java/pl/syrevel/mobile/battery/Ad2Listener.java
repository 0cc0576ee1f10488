/*
 * Ad callback for DiscBatteryActivity2 that logs a failed load as "f" and a loaded ad as "l" under
 * tag "bdisc". A load also sets the activity's adLoaded flag, and the other events do nothing.
 */
package pl.syrevel.mobile.battery;

import android.util.Log;

import com.zennenex.AdListener;

class Ad2Listener implements AdListener {
	Ad2Listener(DiscBatteryActivity2 parent) {
		activity = parent;
	}

	final DiscBatteryActivity2 activity;

	@Override
	public void onAdFailed() {
		Log.i("bdisc", "f");
	}

	@Override
	public void onAdLoaded() {
		Log.i("bdisc", "l");
		activity.adLoaded = true;
	}

	@Override
	public void onAdCached() {
	}

	@Override
	public void onAdClicked() {
	}

	@Override
	public void onAdClosed() {
	}
}
