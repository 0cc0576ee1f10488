/*
 * Click handler that finishes the DiscBatteryActivity it was constructed with, which closes that
 * screen.
 */
package pl.syrevel.mobile.battery;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	CloseClickListener(DiscBatteryActivity parent) {
		activity = parent;
	}

	final DiscBatteryActivity activity;
	
	public void onClick(View v) {
		activity.finish();
	}
}
