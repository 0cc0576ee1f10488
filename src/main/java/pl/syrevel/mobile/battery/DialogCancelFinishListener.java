/*
 * When the dialog is cancelled, this dismisses the given InfoDialog first and then finishes
 * DiscBatteryActivity, so cancelling the dialog also leaves the whole screen.
 */
package pl.syrevel.mobile.battery;

import android.content.DialogInterface;

import pl.syrevel.mobile.battery.view.InfoDialog;

class DialogCancelFinishListener implements DialogInterface.OnCancelListener {

	DialogCancelFinishListener(DiscBatteryActivity parent, InfoDialog dialog) {
		activity = parent;
		this.dialog = dialog;
	}

	final DiscBatteryActivity activity;
	private final InfoDialog dialog;

	public void onCancel(DialogInterface dialogInterface) {
		dialog.dismiss();
		activity.finish();
	}
}
