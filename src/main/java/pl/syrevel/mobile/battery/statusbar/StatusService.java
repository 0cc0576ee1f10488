/*
 * Service that keeps the battery status notification alive. onCreate loads the default shared
 * preferences and registers BatteryChangeReceiver, which fills the notification and percent fields
 * here and posts notifyRunnable on the handler to call notify. The format helpers turn raw battery
 * values into the notification's text. onDestroy unregisters the receiver and cancels
 * notifications, and removing the app's task schedules a restart.
 */
package pl.syrevel.mobile.battery.statusbar;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pl.syrevel.mobile.battery.DiscBatteryActivity2;

public class StatusService extends Service {
	
	private final IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		
	/**
	 * Used by both the receiver's cancel and the runnable's notify, so both act on the same
	 * notification.
	 */
	public static final int NOTIFICATION_ID = 0x3413;
	/**
	 * Created when the service is constructed, so it posts to the main thread's looper.
	 */
	final Handler handler = new Handler();
	final Runnable notifyRunnable = new NotifyRunnable(this);
	
	NotificationManager notificationManager;
	Notification notification;
	PendingIntent contentIntent;
	Intent activityIntent;
	
	private final IBinder binder = new StatusBinder(this);
	
	private String unusedText = null;
	
	/**
	 * Baseline of the current charging state: when it began, as text and as millis, plus its
	 * status, percent and plug source; the receiver resets all of them together.
	 */
	public static final String PREF_LAST_STATUS_SINCE = "last_status_since";
	public static final String PREF_LAST_STATUS_CTM = "last_status_cTM";
	public static final String PREF_LAST_STATUS = "last_status";
	public static final String PREF_LAST_PERCENT = "last_percent";
	public static final String PREF_LAST_PLUGGED = "last_plugged";
	
	/**
	 * Snapshot of charge, temperature and health, written on a baseline reset and at each 10%
	 * step.
	 */
	public static final String PREF_PREVIOUS_CHARGE = "previous_charge";
	public static final String PREF_PREVIOUS_TEMP = "previous_temp";
	public static final String PREF_PREVIOUS_HEALTH = "previous_health";
    
	public static final String PREF_DISABLE_LOCK_SCREEN = "disable_lock_screen";

	
	SharedPreferences prefs;
	
	int batteryStatus;
	int batteryPercent;
	String percentSuffix = "";
	String statusText;
	
	private static final int STATUS_UNPLUGGED = 0;
	private static final int DEFAULT_STATUS = 1;
	private static final int DEFAULT_TEMPERATURE = 0;
	private static final int DEFAULT_PLUGGED = 3;
	private static final int MAX_PLUGGED = 3;
	private static final int DEFAULT_HEALTH = 1;
	private static final int MAX_HEALTH = 6;
	private static final int HEALTH_STATES = 6;
	public static final String PREF_SERVICE_DESIRED = "serviceDesired";
	
	private final BroadcastReceiver batteryReceiver = new BatteryChangeReceiver(this);
	
	/**
	 * 
	 * Convert time to String
	 * 
	 * @param when date object
	 * @return hh:mm a value or HH:mm value depending on user settings
	 */
	String formatTime(Date when) {
		
		// A null or "12" setting uses the locale's short time format; any other value uses the
		// fixed 24-hour "HH:mm", so 14:05 gives "14:05".
		String format = android.provider.Settings.System.getString(getContentResolver(), android.provider.Settings.System.TIME_12_24);
		if (format == null || format.equals("12"))
			format = null;
			
		if (format == null) 
			return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(when);
		else 
			return new SimpleDateFormat("HH:mm").format(when);		
	}
	
	/**
	 * 
	 * Return battery voltage formatted in volts
	 * 
	 * @return formatted voltage
	 */
	public String formatVoltage(int voltage) {		
		
		// Divides by 1000 as a double: 4123 gives "4.123V" and 4000 gives "4.0V".
		Double vol = Double.valueOf( (double) voltage / 1000 );
		return vol.toString() + "V";
	}
	
	public String formatTemperature(int temperature, boolean useFahrenheit) {
		return formatTemperature(temperature, useFahrenheit, true);
	}
	
	/**
	 * 
	 * Return the temperature
	 * 
	 * @param temperature integer temperature value in tenths of a degree Celsius
	 * @return formatted temperature in Fahrenheit or Celsius
	 */
	public String formatTemperature(int temperature, boolean useFahrenheit, boolean showSymbol) {

		
		String symbol;
		
		double temp;		
		if (useFahrenheit) {
			
			symbol = "°F";
			// The input is in tenths of a degree: 300 * 9 / 5.0 = 540, rounded, then / 10 = 54.0
			// and + 32 gives "86.0°F"; in Celsius, 300 gives "30.0°C".
			temp = ((double) Math.round((temperature) * 9 / 5.0)) / 10 + 32;
			
		} else {
			
			symbol = "°C";
			temp = ((double) temperature) / 10;
		}
		
		// showSymbol only chooses between a decimal and a rounded number, and the symbol is
		// appended either way: 300 in Celsius without it gives "30°C".
		return (showSymbol ? String.valueOf(temp) : String.valueOf(Math.round(temp))) + symbol;
	}	

	public void registerBatteryReceiver() {
		registerReceiver(batteryReceiver, batteryFilter);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	@Override
	public void onCreate() {
		
		Context applicationContext = getApplicationContext();
				
		Log.e("StatusService", "create");

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);		
		
		// prefs must be set before the registration below, because the receiver reads it on its
		// first broadcast.
		prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
    	activityIntent = new Intent(applicationContext, DiscBatteryActivity2.class);

	    Log.e("Service", "onCreate");
	    // Battery-changed is a sticky broadcast, so registering delivers the current state and
	    // builds the first notification.
	    this.registerReceiver(batteryReceiver, batteryFilter);
	    this.registerReceiver(null, batteryFilter);
	}
	
	@Override
	public void onDestroy() {
		
		Log.e("StatusService", "destroy");
		
		try {
			// unregisterReceiver throws when the receiver is not registered; the catch lets the
			// cancel below still run.
			unregisterReceiver(batteryReceiver);
		} catch (Exception ex) {}
		notificationManager.cancelAll();
	}
	
	public void onStart(Intent intent, int startId) {
		Log.e("Service", "onStart");
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		
		Intent restartService = new Intent(getApplicationContext(), this.getClass());
		restartService.setPackage(getPackageName());
		PendingIntent restartServicePI = PendingIntent.getService(getApplicationContext(), 1, restartService, PendingIntent.FLAG_ONE_SHOT);
		AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
		// Starts the service again 5000 ms after the task is removed, on elapsed time that does
		// not wake the device; FLAG_ONE_SHOT lets the PendingIntent be used once.
		alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 5000, restartServicePI);
	};
}
