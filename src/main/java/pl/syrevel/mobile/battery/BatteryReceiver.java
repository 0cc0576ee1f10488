/*
 * Turns each ACTION_BATTERY_CHANGED broadcast into fields on DiscBatteryActivity and then writes
 * formatted text into that activity's views. The level is scaled against EXTRA_SCALE, and
 * BatteryUtils turns status and health into text. Temperature arrives in tenths of a degree
 * Celsius and is shown in both scales, and voltage arrives in millivolts and is shown in volts.
 * The activity's view fields must be assigned before any broadcast arrives, because every one of
 * them is dereferenced here.
 */
package pl.syrevel.mobile.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import pl.syrevel.mobile.battery.core.BatteryUtils;

class BatteryReceiver extends BroadcastReceiver {
	BatteryReceiver(DiscBatteryActivity parent) {
	    activity = parent;
	}
	
	final DiscBatteryActivity activity;
	
	public void onReceive(Context context, Intent intent) {
	    if(intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
		activity.batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int maxLevel = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// The raw level is overwritten with the result of BatteryUtils.percentOf against the
		// scale, which falls back to 100 when the extra is absent, so batteryLevel holds the
		// converted value from here on.
		activity.batteryLevel = BatteryUtils.percentOf(activity.batteryLevel, maxLevel);
		
		activity.batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
		
		int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
		String batteryStatusDescription = BatteryUtils.statusDescription(activity.batteryStatus, plugged, context);
		
		activity.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
		
		String temperatureString = "";
		
		// Splits tenths into whole degrees and one decimal digit. For example, 287 gives 28 and 7,
		// shown as "28.7°C".
		int firstPlace = activity.temperature/10;
		int secondPlace = activity.temperature - firstPlace*10;
		temperatureString += Integer.toString(firstPlace) + "." + secondPlace + "°C";
		
		temperatureString += "/";
		
		// convert to fahrenheit, fraction in hundredths of a degree
		firstPlace = (activity.temperature*18)/100;
		// Multiplying by 18 gives hundredths of a Fahrenheit difference. For example, 287 * 18 =
		// 5166 gives 51 and a remainder of 66, and adding 32 shows "83.66°F". A remainder below 10
		// gets a leading zero, so 250 gives "77.00°F".
		secondPlace = activity.temperature*18 - firstPlace*100;
			
		temperatureString += Integer.toString(firstPlace+32) + "."
				+ (secondPlace >= 0 && secondPlace < 10 ? "0" : "") + secondPlace + "°F";
		
		activity.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
		
		activity.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY); 
		
		int healthInfo = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
		
		activity.health = BatteryUtils.healthDescription(healthInfo, context);
		
		//
		//	Update values
		//
		activity.percentView.setText(activity.batteryLevel + "%");
		activity.statusView.setText(batteryStatusDescription);
		activity.temperatureView.setText(temperatureString);
		// Divides by a float so the fractional part is kept. For example, 4123 mV shows as
		// "4.123V".
		activity.voltageView.setText((activity.voltage/1000f) + "V");
		activity.technologyView.setText(activity.technology);
		activity.healthView.setText(activity.health);
	    }
	}
	
    }
