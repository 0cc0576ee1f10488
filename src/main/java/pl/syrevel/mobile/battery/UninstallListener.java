/*
 * Click handler that starts the system uninstall flow for this app's own package, using
 * ACTION_DELETE with a package: URI. It then dismisses the dialog and finishes
 * DiscBatteryActivity.
 */
package pl.syrevel.mobile.battery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import pl.syrevel.mobile.battery.view.InfoDialog;

class UninstallListener implements View.OnClickListener {

	UninstallListener(DiscBatteryActivity parent, InfoDialog dialog) {
		activity = parent;
		this.dialog = dialog;
	}

	final DiscBatteryActivity activity;
	private final InfoDialog dialog;

	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package",
				activity.getPackageName(), null));
		activity.startActivity(intent);
		dialog.dismiss();
		activity.finish();
	}
}
