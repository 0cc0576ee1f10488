package pl.syrevel.mobile.battery;

import android.content.Intent;
import android.os.BatteryManager;

/**
 * Battery broadcasts for the tests, as the system sends them.
 */
public class BatteryBroadcast {

	public static Intent of(int level, int scale, int status, int plugged, int temperature, int voltage, int health) {
		return new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale)
				.putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature).putExtra(BatteryManager.EXTRA_VOLTAGE, voltage)
				.putExtra(BatteryManager.EXTRA_HEALTH, health).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
	}

	/** Level 57 of 100, charging on USB, 25.3 degrees, 4123 mV, health good. */
	public static Intent charging() {
		return of(57, 100, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB, 253, 4123,
				BatteryManager.BATTERY_HEALTH_GOOD);
	}
}
