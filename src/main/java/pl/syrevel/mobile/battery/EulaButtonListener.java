package pl.syrevel.mobile.battery;

import android.view.View;
import android.view.WindowManager;

import pl.syrevel.mobile.battery.view.InfoDialog;

/**
 * Listener that opens EULA dialog of the activity when clicked.
 */
class EulaButtonListener implements View.OnClickListener
{
	/**
	 * Activity to notify.
	 */
	final DiscBatteryActivity activity;
	
	/**
	 * Initializes new instance of class.
	 * 
	 * @param activity Activity to notify.
	 */
	EulaButtonListener(DiscBatteryActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens {@link InfoDialog} and sets texts and buttons.
	 */
	@Override
	public void onClick(View v) {
		// Every click builds a new dialog and replaces the activity's infoDialog reference.
		activity.infoDialog = new InfoDialog(activity);
		// getAttributes returns the window's parameters, and setAttributes pushes the change back.
		// A dimAmount of 0.8 darkens what lies behind the dialog to 80%.
		WindowManager.LayoutParams lp = activity.infoDialog.getWindow().getAttributes();
		lp.dimAmount=0.8f;
		activity.infoDialog.getWindow().setAttributes(lp);
		activity.infoDialog.setTitleText(activity.getString(R.string.eula_text_text))
			   .setMessageText(activity.getString(R.string.eula_text_desc));
		activity.infoDialog.setPositiveText("EULA");
		// The accept listener gets this listener, not the activity, and reads the activity from
		// its field.
		activity.infoDialog.setPositiveListener(new EulaAcceptListener(this));
		activity.infoDialog.show();
	}
}
