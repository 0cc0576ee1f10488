/*
 * Click handler that finishes the DiscBatteryActivity2 that was passed to its constructor.
 */
package pl.syrevel.mobile.battery;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	FinishClickListener(DiscBatteryActivity2 parent) {
		activity = parent;
	}

	final DiscBatteryActivity2 activity;

	public void onClick(View v) {
		activity.finish();
	}

}
