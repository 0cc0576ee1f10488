package pl.syrevel.mobile.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pl.syrevel.mobile.battery.core.BatteryUtils;

/**
 * Broadcast receiver for battery status changes. It stores received battery data in
 * the activity and displays it on screen.
 */
class BatteryStatusReceiver extends BroadcastReceiver 
{
	/**
	 * Receiver target.
	 */
	final DiscBatteryActivity2 activity;

	/**
	 * Creates new instance of receiver, by saving target to internal field.
	 * 
	 * @param activity Activity to notify.
	 */
	BatteryStatusReceiver(DiscBatteryActivity2 activity) {
		// The target type is DiscBatteryActivity2, which holds the text views and battery fields
		// updated below.
		this.activity = activity;
	}

	/**
	 * Receives information about current battery status and displays it on screen.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		 // Only ACTION_BATTERY_CHANGED is handled. Other actions leave the activity untouched.
		 if(intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
			 int level = intent.getIntExtra("level", 0);
	         // If the extras are missing, level defaults to 0 and scale to 100.
	         int scale = intent.getIntExtra("scale", 100);
	         activity.batteryLevel = BatteryUtils.percentOf(level, scale);
		     activity.batteryStatus = intent.getIntExtra("status", 0);
	         int plugged = intent.getIntExtra("plugged", 0);
	         String statusName = BatteryUtils.statusDescription(activity.batteryStatus, plugged, context);

	         // Temperature is reported in tenths of a degree Celsius
	         activity.batteryTemperature = intent.getIntExtra("temperature", 0);
	         // Example: 253 tenths gives integer part 25 and decimal part 3, shown as "25.3".
	         int cDegreeInt = activity.batteryTemperature / 10;
	         int cDegreeDec = activity.batteryTemperature - cDegreeInt * 10;
	         String cTemp = Integer.toString(cDegreeInt) + "." + cDegreeDec;
	    	 // Fahrenheit is computed in integers: 253 * 18 = 4554, so 32 + 45 = 77.
	    	 int fDegreeInt = 32 + ((activity.batteryTemperature * 18) / 100);
	    	 // The remainder gives the hundredths: 4554 - 45 * 100 = 54, shown as "77.54".
	    	 int fDegreeDec = activity.batteryTemperature * 18 - (fDegreeInt - 32) * 100;
	    	 // A single-digit remainder 0–9 gets a leading zero, so 250 tenths shows as "77.00".
	    	 String fTemp = Integer.toString(fDegreeInt) + "." + (fDegreeDec >= 0 && fDegreeDec < 10 ? "0" : "") + fDegreeDec;

	    	 String temperatureName = cTemp + "\u00b0C/" + fTemp + "\u00b0F";
	         activity.batteryVoltage = intent.getIntExtra("voltage", 0);
	         activity.batteryTechnology = intent.getStringExtra("technology");
	         int healthCode = intent.getIntExtra("health", 0);
	         activity.batteryHealth = BatteryUtils.healthDescription(healthCode, context);

	         activity.levelText.setText(activity.batteryLevel + "");
			 activity.statusText.setText(statusName);
	         activity.temperatureText.setText(temperatureName);
	         // Voltage is reported in millivolts, so 4200 is shown as 4.2V.
	         activity.voltageText.setText((activity.batteryVoltage / 1000.0f) + "V");
	         activity.technologyText.setText(activity.batteryTechnology);
	         activity.healthText.setText(activity.batteryHealth);
	         
	         // The drain ratio is the empty fraction, so level 75 gives 0.25.
	         activity.batteryView.setDrainRatio(1 - (activity.batteryLevel / 100f));
	     }
	}
}
