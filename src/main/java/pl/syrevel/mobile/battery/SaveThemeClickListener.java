/*
 * Apply-button handler of ThemesActivity. It stores the selected theme's code as widget_theme and
 * shows a toast. It then starts both widget update services, restarts StatusService and finishes
 * the theme screen.
 */
package pl.syrevel.mobile.battery;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import pl.syrevel.mobile.battery.core.IconItem;
import pl.syrevel.mobile.battery.statusbar.StatusService;
import pl.syrevel.mobile.battery.widget.BatteryWidget;
import pl.syrevel.mobile.battery.widget.BatteryWidgetBig;

class SaveThemeClickListener implements View.OnClickListener {

	SaveThemeClickListener(ThemesActivity parent) {
		activity = parent;
	}

	final ThemesActivity activity;

	public void onClick(View v) {
		// The stored value is the item's code, but ThemesActivity reads widget_theme back as a
		// list position. The items there are built with first arguments 0 to 4 in list order, and
		// the two must keep matching.
		activity.selectedTheme = ((IconItem) activity.coverFlow
				.getSelectedItem()).getCode();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("widget_theme", activity.selectedTheme);
		editor.commit();
		Toast.makeText(activity, "Setting Theme for Battery Disc Widget",
				Toast.LENGTH_SHORT).show();
		activity.startService(new Intent(activity, BatteryWidget.UpdateService.class));
		activity.startService(new Intent(activity,
				BatteryWidgetBig.UpdateService.class));
		// Stopping before starting means a running StatusService is replaced by a new instance,
		// instead of only getting another start command.
		activity.stopService(new Intent(activity, StatusService.class));
		activity.startService(new Intent(activity, StatusService.class));
		activity.finish();
	}
}
