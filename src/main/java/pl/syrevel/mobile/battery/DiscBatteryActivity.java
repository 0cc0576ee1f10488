/*
 * Shows the current battery facts, four setting checkboxes and buttons that lead to other screens
 * or dialogs. onCreate finds the views, reads the four flags from the default shared preferences,
 * sets the boxes and hands this activity to each listener. It then starts the status bar service
 * when its flag is on and raises up to three startup dialogs, each only while its own preference
 * flag is still true. The receiver that onResume registers and onPause removes fills the battery
 * views, and the ad controller follows the same resume and pause pairing, so the two callbacks
 * must stay balanced.
 */
package pl.syrevel.mobile.battery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zennenex.AdController;

import pl.syrevel.mobile.battery.core.BatteryUtils;
import pl.syrevel.mobile.battery.statusbar.StatusService;
import pl.syrevel.mobile.battery.view.InfoDialog;

/**
 * Classic main screen, the launcher: the battery facts, the setting checkboxes with their Save
 * button, and the links to power usage, themes and the EULA.
 */
public class DiscBatteryActivity extends Activity {

	int batteryLevel;
	int batteryStatus;
	int temperature;
	int voltage;
	String technology;
	String health;

	/**
	 * Looked up once in onCreate, after setContentView; a lookup before the layout is set would
	 * give null.
	 */
	TextView percentView, statusView, temperatureView, voltageView, technologyView, healthView;
	/**
	 * Null until showLicense runs; each call replaces it with a new dialog, and the tests reach
	 * the licence through it.
	 */
	InfoDialog infoDialog;

	/**
	 * The settings as the checkboxes show them; Save writes them.
	 */
	boolean textVisible, temperatureMode, statusBarEnabled, temperatureVisible;

	/**
	 * One instance for the activity's life, because onPause must unregister the very object
	 * onResume registered.
	 */
	private final BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
	/**
	 * Built anew on every resume and destroyed on every pause, so a destroyed controller is never
	 * loaded again.
	 */
	private AdController adController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		percentView = (TextView) findViewById(R.id.level);
		statusView = (TextView) findViewById(R.id.status);
		temperatureView = (TextView) findViewById(R.id.temperature);
		voltageView = (TextView) findViewById(R.id.voltage);
		technologyView = (TextView) findViewById(R.id.technology);
		healthView = (TextView) findViewById(R.id.health);

		// Every flag defaults to true when it was never saved, so a fresh install starts with the
		// percentage and temperature shown, Celsius chosen and the status bar service on.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		textVisible = prefs.getBoolean(BatteryUtils.PREF_KEY_TEXT_VISIBLE, true);
		temperatureVisible = prefs.getBoolean(BatteryUtils.PREF_KEY_TEMPERATURE_VISIBLE, true);
		temperatureMode = prefs.getBoolean(BatteryUtils.PREF_KEY_TEMPERATURE_MODE, true);
		statusBarEnabled = prefs.getBoolean(BatteryUtils.PREF_KEY_STATUSBAR_ENABLED, true);

		// Each box is set before its listener is attached, so filling the screen shows no toast.
		bindCheckBox(R.id.text_visible, textVisible, new TextVisibleToggleListener(this));
		bindCheckBox(R.id.temperature_visible, temperatureVisible, new TemperatureVisibleToggleListener(this));
		bindCheckBox(R.id.temperature_mode, temperatureMode, new TemperatureModeToggleListener(this));
		bindCheckBox(R.id.status_enabled, statusBarEnabled, new StatusBarToggleListener(this));

		findViewById(R.id.save).setOnClickListener(new SaveSettingsListener(this));
		findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.power_usage).setOnClickListener(new PowerUsageListener(this));
		findViewById(R.id.themes).setOnClickListener(new ThemesButtonListener(this));
		findViewById(R.id.eula).setOnClickListener(new EulaButtonListener(this));
		findViewById(R.id.restart_service).setOnClickListener(new RestartServiceListener(this));

		// Started from onCreate only, so it runs once per creation of this screen, not on every
		// resume.
		if (statusBarEnabled)
			startService(new Intent(this, StatusService.class));

		// Each dialog below is shown until its button clears its flag.
		if (prefs.getBoolean("sdfdfsadfdfgxfgg", true)) {
			// Cancelling this dialog finishes the whole screen through its cancel listener, as the
			// tests check.
			InfoDialog dialog = new InfoDialog(this);
			dialog.setTitleText("Widget not updating?").setMessageText(
					"Tap Reset to redraw the home-screen widgets. If that does not help, reinstall the app.");
			dialog.setPositiveText("Reset");
			dialog.setPositiveListener(new ResetWidgetClickListener(this, dialog));
			dialog.setNegativeText("Uninstall");
			dialog.setNegativeListener(new UninstallListener(this, dialog));
			dialog.setOnCancelListener(new DialogCancelFinishListener(this, dialog));
			dialog.show();
		}
		if (prefs.getBoolean("sdfddfdfdmfgdq", true)) {
			// This dialog has no cancel listener, so back only hides it; its flag stays true and
			// it returns at the next launch.
			InfoDialog dialog = new InfoDialog(this);
			dialog.setTitleText("Premium Battery Disc").setMessageText("See the premium version in the store.");
			dialog.setPositiveText("Open store");
			dialog.setPositiveListener(new MarketFinishListener(this, dialog));
			dialog.setNegativeText("Don't show again");
			dialog.setNegativeListener(new DismissPreferenceListener(this, dialog));
			dialog.show();
		}
		// Posted to the main looper rather than shown at once, so the offer appears after onCreate
		// returns and after the two dialogs above; the tests rely on that order.
		if (prefs.getBoolean("premiumIsHere", true))
			new Handler().post(new PremiumDialogRunnable(this));
	}

	private void bindCheckBox(int id, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
		CheckBox box = (CheckBox) findViewById(id);
		box.setChecked(checked);
		box.setOnCheckedChangeListener(listener);
	}

	/**
	 * Shows the licence text; cancelling it closes the app.
	 */
	void showLicense(boolean cancelable, boolean dimBehind) {
		infoDialog = licenseDialog(this, cancelable, dimBehind);
		infoDialog.setOnCancelListener(new EulaCancelListener(this, infoDialog));
		infoDialog.show();
	}

	/**
	 * The licence dialog of both main screens, not shown yet.
	 *
	 * @param cancelable Whether back or a touch outside closes it.
	 * @param dimBehind Whether the screen behind is darkened.
	 */
	static InfoDialog licenseDialog(Context context, boolean cancelable, boolean dimBehind) {
		// Static and free of listeners, so DiscBatteryActivity2 builds the same dialog without
		// this screen's cancel behaviour.
		InfoDialog dialog = new InfoDialog(context);
		dialog.setTitleText(context.getString(R.string.license_title)).setMessageText(context.getString(R.string.license_text));
		dialog.setCancelable(cancelable);
		if (!dimBehind)
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		return dialog;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// ACTION_BATTERY_CHANGED is sticky, so registering hands the receiver the latest broadcast
		// at once and the views fill on each resume without waiting for a change.
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		adController = new AdController(this, "YOUR_AD_APP_ID", new AdLogListener(this));
		adController.loadAd();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Must pair with onResume: unregistering a receiver that is not registered throws
		// IllegalArgumentException.
		unregisterReceiver(batteryReceiver);
		adController.destroyAd();
	}
}
