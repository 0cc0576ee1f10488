package pl.syrevel.mobile.battery;

import android.content.DialogInterface;

import pl.syrevel.mobile.battery.view.InfoDialog;

/**
 * Listener invoked when user cancels EULA dialog. It closes the dialog and finishes
 * the activity.
 */
class EulaCancelListener implements DialogInterface.OnCancelListener
{
	/**
	 * Activity to finish.
	 */
	final DiscBatteryActivity activity;

	/**
	 * Dialog to close.
	 */
	private final InfoDialog dialog;
	
	/**
	 * Creates new instance of listener by passing initialization data to internal fields.
	 * 
	 * @param activity Parent activity for which listener works.
	 * @param dialog Dialog that should be closed after cancel.
	 */
	EulaCancelListener(DiscBatteryActivity activity, InfoDialog dialog) {
		// Both references are kept so onCancel can close the dialog it was built for and then end
		// the activity.
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * Closes current dialog and finishes activity.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		// The stored dialog is dismissed before the activity finishes, so no dialog window stays
		// attached to a finished activity.
		this.dialog.dismiss();
		activity.finish();
	}
}
