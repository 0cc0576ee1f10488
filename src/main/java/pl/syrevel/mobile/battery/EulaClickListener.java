package pl.syrevel.mobile.battery;

import android.view.View;
import android.view.WindowManager;

import pl.syrevel.mobile.battery.view.InfoDialog;

/**
 * Builds a new dialog on each click and stores it on the activity. Its positive button opens the
 * licence.
 */
class EulaClickListener implements View.OnClickListener {

	EulaClickListener(DiscBatteryActivity2 parent) {
		activity = parent;
	}

	final DiscBatteryActivity2 activity;
	public void onClick(View v) {
		activity.infoDialog = new InfoDialog(activity);
		WindowManager.LayoutParams lp = activity.infoDialog.getWindow()
				.getAttributes();
		// dimAmount runs from 0 to 1. The changed params apply only after setAttributes().
		lp.dimAmount = 0.8f;
		activity.infoDialog.getWindow().setAttributes(lp);
		activity.infoDialog.setTitleText(
				activity.getString(R.string.eula_text_text)).setMessageText(
				activity.getString(R.string.eula_text_desc));
		activity.infoDialog.setPositiveText("EULA");
		activity.infoDialog
				.setPositiveListener(new EulaConfirmListener(this));
		activity.infoDialog.show();
	}
}
