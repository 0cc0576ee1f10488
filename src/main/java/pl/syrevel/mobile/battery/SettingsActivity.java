/*
 * Settings screen whose check boxes and radio group mirror four boolean preferences. onCreate
 * loads them, each defaulting to true, into fields and sets the controls. Each control's listener
 * copies its new value into one field and calls applySettings, which rewrites all four preferences
 * and starts both widget update services. It then either stops StatusService or restarts it. The
 * themes button opens ThemesActivity.
 */
package pl.syrevel.mobile.battery;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import pl.syrevel.mobile.battery.statusbar.StatusService;
import pl.syrevel.mobile.battery.widget.BatteryWidget;
import pl.syrevel.mobile.battery.widget.BatteryWidgetBig;

public class SettingsActivity extends Activity {
	private CheckBox textCheckBox;
	private CheckBox temperatureCheckBox;
	private CheckBox statusCheckBox;
	protected boolean textVisible = true;
	/**
	 * true means Celsius and false means Fahrenheit, matching the degrees_c and degrees_f radio
	 * buttons.
	 */
	protected boolean temperatureMode = true;
	private RadioGroup temperatureModeGroup;
	boolean temperatureVisible = true;
	boolean statusEnabled = true;

	/**
	 * Every preference is rewritten from the current fields, whichever control changed. This is
	 * why each listener must update its field before it calls this method.
	 */
	public void applySettings() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("text_visible", textVisible);
		editor.putBoolean("temperature_mode", temperatureMode);
		// statusEnabled lives under this key, and onCreate reads it back with the same literal, so
		// the two strings must stay identical.
		editor.putBoolean("hh1hfhghhhhhhkhhtehjasaasssx", statusEnabled);
		editor.putBoolean("temperature_visible",
				temperatureVisible);
		editor.commit();

		// Services are started only after the synchronous commit, so they find the new values
		// already stored.
		startService(new Intent(this, BatteryWidget.UpdateService.class));
		startService(new Intent(this, BatteryWidgetBig.UpdateService.class));

		// Disabled: remove the status notification and stop the service. Enabled: stop and then
		// start it, so a running instance is recreated rather than kept.
		if (statusEnabled == false) {
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.cancel(StatusService.NOTIFICATION_ID);
			this.stopService(new Intent(this, StatusService.class));
		} else {
			this.stopService(new Intent(this, StatusService.class));
			this.startService(new Intent(this, StatusService.class));
		}
	}

	private Button themesButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		// Missing keys fall back to true, matching the field initialisers. A first launch
		// therefore shows text and temperature, selects Celsius and keeps the status service
		// enabled.
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		temperatureVisible = prefs.getBoolean(
				"temperature_visible", true);
		textVisible = prefs
				.getBoolean("text_visible", true);
		temperatureMode = prefs.getBoolean("temperature_mode",
				true);
		statusEnabled = prefs.getBoolean("hh1hfhghhhhhhkhhtehjasaasssx", true);

		textCheckBox = (CheckBox) findViewById(R.id.text_visible);
		temperatureCheckBox = (CheckBox) findViewById(R.id.temperature_visible);
		statusCheckBox = (CheckBox) findViewById(R.id.status_enabled);
		temperatureModeGroup = (RadioGroup) findViewById(R.id.temperature_mode);

		// Each control is set from its stored value before its listener is attached. Otherwise
		// this initial setChecked or check could fire the listener and run applySettings just
		// because the screen opened.
		textCheckBox.setChecked(textVisible);

		temperatureCheckBox.setChecked(temperatureVisible);

		textCheckBox.setOnCheckedChangeListener(new TextVisibleCheckListener(
				this));

		statusCheckBox.setChecked(statusEnabled);
		statusCheckBox.setOnCheckedChangeListener(new StatusCheckListener(this));

		temperatureCheckBox
				.setOnCheckedChangeListener(new TemperatureCheckListener(this));

		if (temperatureMode == true) {
			temperatureModeGroup.check(R.id.degrees_c);
		} else {
			temperatureModeGroup.check(R.id.degrees_f);
		}
		temperatureModeGroup
				.setOnCheckedChangeListener(new TemperatureModeChangeListener(
						this));
		themesButton = (Button) findViewById(R.id.theme_button);
		themesButton.setOnClickListener(new SettingsThemesListener(this));
	}
}
