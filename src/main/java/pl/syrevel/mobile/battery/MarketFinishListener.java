package pl.syrevel.mobile.battery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import pl.syrevel.mobile.battery.core.BatteryUtils;
import pl.syrevel.mobile.battery.view.InfoDialog;

/**
 * Opens the store page, then closes both the dialog and the activity.
 */
class MarketFinishListener implements View.OnClickListener {

	MarketFinishListener(DiscBatteryActivity parent, InfoDialog dialog) {
		activity = parent;
		this.dialog = dialog;
	}

	final DiscBatteryActivity activity;
	private final InfoDialog dialog;

	public void onClick(View v) {
		Intent intent = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.example.premiumbattery"));
		BatteryUtils.startActivityOrToast(activity, intent);

		dialog.dismiss();
		activity.finish();
	}
}
