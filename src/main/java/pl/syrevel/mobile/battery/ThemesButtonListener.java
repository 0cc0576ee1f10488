/*
 * Click handler on DiscBatteryActivity that starts ThemesActivity with an explicit intent and
 * leaves the calling screen open.
 */
package pl.syrevel.mobile.battery;

import android.content.Intent;
import android.view.View;

class ThemesButtonListener implements View.OnClickListener {

	ThemesButtonListener(DiscBatteryActivity parent) {
		activity = parent;
	}

	final DiscBatteryActivity activity;
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ThemesActivity.class));
	}
}
