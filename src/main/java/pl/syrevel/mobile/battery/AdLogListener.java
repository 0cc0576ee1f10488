/*
 * Ad callback that logs a failed load as "f" and a loaded ad as "l" under tag "bdisc". The cached,
 * clicked and closed events are left empty, and nothing on the held activity is changed.
 */
package pl.syrevel.mobile.battery;

import android.util.Log;

import com.zennenex.AdListener;

class AdLogListener implements AdListener {
    AdLogListener(DiscBatteryActivity parent) {
	activity = parent;
    }

    final DiscBatteryActivity activity;
    @Override
    public void onAdFailed() {
	Log.i("bdisc", "f");
    }

    @Override
    public void onAdLoaded() {
	Log.i("bdisc", "l");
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
