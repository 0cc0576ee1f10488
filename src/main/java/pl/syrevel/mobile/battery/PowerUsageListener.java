/*
 * Click handler on DiscBatteryActivity that opens the system battery usage summary, after first
 * checking that PackageManager can resolve the action.
 */
package pl.syrevel.mobile.battery;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Toast;

class PowerUsageListener implements View.OnClickListener {
	PowerUsageListener(DiscBatteryActivity parent) {
		activity = parent;
	}

	final DiscBatteryActivity activity;
	public void onClick(View v) {
		Intent browserIntent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
		PackageManager manager = activity.getPackageManager();
		ResolveInfo info = manager.resolveActivity(browserIntent, 0);
		// An unresolved intent gets a short toast instead of startActivity, which would otherwise
		// throw ActivityNotFoundException.
		if (info == null) {
			Toast.makeText(activity,
					"Sorry, your device does not support this function.",
					Toast.LENGTH_SHORT).show();
		} else {
			activity.startActivity(browserIntent);
		}
	}
}
