/*
 * Shows the same battery facts as the classic screen plus a disc of the drained share, with
 * buttons for settings, power usage, the licence and closing. onCreate wires those buttons and
 * starts the status bar service when its flag allows. It then raises the reset widget dialog while
 * its flag is true, followed by the two promos. The battery receiver and the ad controller are
 * registered on resume and released on pause, as on the classic screen.
 */
package pl.syrevel.mobile.battery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.zennenex.AdController;

import pl.syrevel.mobile.battery.core.BatteryUtils;
import pl.syrevel.mobile.battery.core.PromoDialogs;
import pl.syrevel.mobile.battery.statusbar.StatusService;
import pl.syrevel.mobile.battery.view.BatteryDiscView;
import pl.syrevel.mobile.battery.view.InfoDialog;

/**
 * Main screen opened by the status bar notification: the battery facts and a disc that shows the
 * drained part.
 */
public class DiscBatteryActivity2 extends Activity {

	boolean adLoaded = false;
	int batteryLevel;
	int batteryStatus;
	int batteryTemperature;
	int batteryVoltage;
	String batteryTechnology;
	String batteryHealth;

	TextView levelText, statusText, temperatureText, voltageText, technologyText, healthText;
	/**
	 * Its drain ratio is the share already used; the tests expect 0.43 for level 57 of 100.
	 */
	BatteryDiscView batteryView;
	InfoDialog infoDialog;

	private final BroadcastReceiver batteryReceiver = new BatteryStatusReceiver(this);
	private AdController adController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main2);

		batteryView = (BatteryDiscView) findViewById(R.id.battery_view);
		levelText = (TextView) findViewById(R.id.level);
		statusText = (TextView) findViewById(R.id.status);
		temperatureText = (TextView) findViewById(R.id.temperature);
		voltageText = (TextView) findViewById(R.id.voltage);
		technologyText = (TextView) findViewById(R.id.technology);
		healthText = (TextView) findViewById(R.id.health);

		findViewById(R.id.close).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.settings).setOnClickListener(new OpenSettingsListener(this));
		findViewById(R.id.power_usage).setOnClickListener(new PowerUsage2ClickListener(this));
		findViewById(R.id.eula).setOnClickListener(new EulaClickListener(this));

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (prefs.getBoolean(BatteryUtils.PREF_KEY_STATUSBAR_ENABLED, true))
			startService(new Intent(this, StatusService.class));

		// Shown until its button clears the flag.
		if (prefs.getBoolean("sdfdfsadfdfgxfgg", true)) {
			// Only the positive button gets text, so the negative one stays hidden; cancelling the
			// dialog finishes this screen.
			InfoDialog dialog = new InfoDialog(this);
			dialog.setTitleText("Widget not updating?").setMessageText("Tap Reset to redraw the home-screen widgets.");
			dialog.setPositiveText("Reset");
			dialog.setPositiveListener(new ResetWidget2ClickListener(this, dialog));
			dialog.setOnCancelListener(new Dialog2CancelFinishListener(this, dialog));
			dialog.show();
		}

		// Called after the reset dialog, so the shown dialogs come in the order reset, then the
		// two promos.
		PromoDialogs.showAchievePromo(this);
		PromoDialogs.showHobbitPromo(this);
	}

	/**
	 * Shows the licence text.
	 */
	void showLicense(boolean cancelable, boolean dimBehind) {
		// The shared licence dialog without a cancel listener, so cancelling it closes only the
		// dialog, not the screen.
		infoDialog = DiscBatteryActivity.licenseDialog(this, cancelable, dimBehind);
		infoDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		adController = new AdController(this, "YOUR_AD_APP_ID", new Ad2Listener(this));
		adController.loadAd();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(batteryReceiver);
		adController.destroyAd();
	}
}
