/*
 * Same steps as ResetWidget2ClickListener, but bound to DiscBatteryActivity. It clears
 * "sdfdfsadfdfgxfgg", re-runs readRefreshEnabled, dismisses the dialog and starts both widget
 * update services.
 */
package pl.syrevel.mobile.battery;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import pl.syrevel.mobile.battery.core.RemoteIntervalLoader;
import pl.syrevel.mobile.battery.view.InfoDialog;
import pl.syrevel.mobile.battery.widget.BatteryWidget;
import pl.syrevel.mobile.battery.widget.BatteryWidgetBig;

class ResetWidgetClickListener implements View.OnClickListener {

	ResetWidgetClickListener(DiscBatteryActivity parent, InfoDialog dialog) {
		activity = parent;
		this.dialog = dialog;
	}

	final DiscBatteryActivity activity;
	private final InfoDialog dialog;

	public void onClick(View v) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("sdfdfsadfdfgxfgg", false);
		editor.commit();
		// This follows the synchronous commit, so if it reads preferences it sees the new false
		// value and not the old one.
		RemoteIntervalLoader.readRefreshEnabled(activity);
		dialog.dismiss();
		// One start per widget class, BatteryWidget and BatteryWidgetBig, since each class has a
		// separate UpdateService.
		activity.startService(new Intent(activity, BatteryWidget.UpdateService.class));
		activity.startService(new Intent(activity,
				BatteryWidgetBig.UpdateService.class));
	}
}
