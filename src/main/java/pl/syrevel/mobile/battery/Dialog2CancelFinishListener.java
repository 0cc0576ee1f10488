/*
 * When the dialog is cancelled, this dismisses the given InfoDialog and then finishes
 * DiscBatteryActivity2, so backing out of the dialog also closes the screen behind it.
 */
package pl.syrevel.mobile.battery;

import android.content.DialogInterface;

import pl.syrevel.mobile.battery.view.InfoDialog;

class Dialog2CancelFinishListener implements DialogInterface.OnCancelListener {

	Dialog2CancelFinishListener(DiscBatteryActivity2 parent, InfoDialog dialog) {
		activity = parent;
		this.dialog = dialog;
	}

	final DiscBatteryActivity2 activity;

	private final InfoDialog dialog;

	public void onCancel(DialogInterface dialogInterface) {
		dialog.dismiss();
		activity.finish();
	}

}
