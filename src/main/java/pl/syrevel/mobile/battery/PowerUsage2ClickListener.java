/*
 * Click handler that opens the system battery usage screen through the POWER_USAGE_SUMMARY action.
 * It first asks PackageManager to resolve the intent.
 */
package pl.syrevel.mobile.battery;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Toast;

class PowerUsage2ClickListener implements View.OnClickListener {

	PowerUsage2ClickListener(DiscBatteryActivity2 parent) {
		activity = parent;
	}

	final DiscBatteryActivity2 activity;

	public void onClick(View v) {
		Intent browserIntent = new Intent(
				"android.intent.action.POWER_USAGE_SUMMARY");
		PackageManager manager = activity.getPackageManager();
		ResolveInfo info = manager.resolveActivity(browserIntent, 0);
		// No matching activity means the device has no such screen. Calling startActivity anyway
		// would throw ActivityNotFoundException, so a short toast is shown instead.
		if (info == null) {
			Toast.makeText(activity,
					"Sorry, your device does not support this function.",
					Toast.LENGTH_SHORT).show();
		} else {
			activity.startActivity(browserIntent);
		}
	}
}
