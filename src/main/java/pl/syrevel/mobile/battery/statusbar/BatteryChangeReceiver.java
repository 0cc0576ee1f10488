/*
 * Turns each battery-changed broadcast into the service's ongoing status bar notification. It
 * reads level, status, plug source, health, temperature and voltage from the intent. It keeps a
 * baseline of the current charging state and periodic snapshots in the service's shared
 * preferences. It then builds a themed RemoteViews layout and a notification on the service's
 * fields. The notify call itself is deferred to the service's handler through notifyRunnable, and
 * any earlier pending post is removed first. The receiver uses StatusService fields directly, so
 * the service's prefs and handler must exist before it is registered.
 */
package pl.syrevel.mobile.battery.statusbar;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import java.util.Date;

import pl.syrevel.mobile.battery.DiscBatteryActivity2;
import pl.syrevel.mobile.battery.R;
import pl.syrevel.mobile.battery.core.BatteryUtils;

class BatteryChangeReceiver extends BroadcastReceiver {
	
	final StatusService service;
	
	BatteryChangeReceiver(StatusService statusService) {
		service = statusService;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Removes any notify still queued from an earlier broadcast, so at most one is pending;
		// the runnable reads service.notification when it runs, so the single post still shows the
		// newest state.
		service.handler.removeCallbacks(service.notifyRunnable);
		
		// A stored flag under this key, defaulting to true, decides whether the notification is
		// shown; when it is false the current one is cancelled and nothing is stored or rebuilt.
		if (!service.prefs.getBoolean("hh1hfhghhhhhhkhhtehjasaasssx", true)) {
			
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancel(StatusService.NOTIFICATION_ID);
					
		} else {
			
			long now = -1;
			
			// Theme index that picks rows of LEVEL_COLORS and the icon arrays below, so it must
			// stay within their bounds.
			int widgetTheme = PreferenceManager.getDefaultSharedPreferences(context).getInt("widget_theme", 0);
			SharedPreferences.Editor editor = service.prefs.edit();
			
			if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
				
				// These defaults apply only when an extra is missing; with no level and no scale
				// the percent is 50 * 100 / 100 = 50.
				int level = intent.getIntExtra("level", 50);
				int scale = intent.getIntExtra("scale", 100);
				int status = service.batteryStatus = intent.getIntExtra("status", 1);
				
				int health = intent.getIntExtra("health", 1);
				int plugged = intent.getIntExtra("plugged", 3);
				int temperature = intent.getIntExtra("temperature", 0);
				int voltage = intent.getIntExtra("voltage", 0);
				
				// Integer division truncates: level 45 of scale 100 gives 45, and level 2 of scale
				// 3 gives 66.
				service.batteryPercent = level * 100 / scale;
								
				// With no plug source, status is forced to 0 on both the local and the service
				// copy, so an unplugged state is stored as 0 whatever status was reported.
				if (plugged == 0)
					status = service.batteryStatus = 0;
				
				// Health codes above 6 fall back to 1 and plug codes above 3 are capped at 3; for
				// example, plugged 4 becomes 3.
				if (health > 6)
					health = 1;
				if (plugged > 3)
					plugged = 3;

	    		// Previous baseline values, where -1 marks a value that was never stored; the
	    		// previous charge defaults to 100 instead.
	    		int prevStatus = service.prefs.getInt(StatusService.PREF_LAST_STATUS, -1);
	    		int prevPlugged = service.prefs.getInt(StatusService.PREF_LAST_PLUGGED, -1);
	    		long prevDate = service.prefs.getLong(StatusService.PREF_LAST_STATUS_CTM, -1);            		 
	    		int prevPercent = service.prefs.getInt(StatusService.PREF_LAST_PERCENT, -1);
            	int prevCharge = service.prefs.getInt(StatusService.PREF_PREVIOUS_CHARGE, 100);
            	now = System.currentTimeMillis();
            	String prevDateMillisText = service.prefs.getString(StatusService.PREF_LAST_STATUS_SINCE, null);
            	    		
    	  		// Establish status 
	    		if (prevDate == -1 || prevPercent == -1 || prevDate > now || prevDateMillisText == null || prevStatus != status
	    				|| prevPlugged != plugged || (plugged == 0 && service.batteryPercent > prevCharge + 20)) {
	    			
	    			// The baseline restarts when any value is missing, the stored time lies in the
	    			// future, status or plug source changed, or while unplugged the charge rose
	    			// more than 20 points above the snapshot (previous 40 and now 61 resets, now
	    			// 60 does not).
	    			editor.putString(StatusService.PREF_LAST_STATUS_SINCE, service.formatTime(new Date()));
	    			editor.putLong(StatusService.PREF_LAST_STATUS_CTM, now);
	    			editor.putInt(StatusService.PREF_LAST_STATUS, status);
	    			editor.putInt(StatusService.PREF_LAST_PERCENT, service.batteryPercent);
	    			editor.putInt(StatusService.PREF_LAST_PLUGGED, plugged);
	    			
	    			// A reset also refreshes the charge, temperature and health snapshot.
	    			editor.putInt(StatusService.PREF_PREVIOUS_CHARGE, service.batteryPercent);
	    			editor.putInt(StatusService.PREF_PREVIOUS_TEMP, temperature);
	    			editor.putInt(StatusService.PREF_PREVIOUS_HEALTH, health);
	    		}
				
				// Keep charge, temperature and health at every 10% step
	    		if (prevStatus == status && (service.batteryPercent % 10) == 0) {
	    			// prevStatus was read before this broadcast, so a status change skips this
	    			// step; with an unchanged status, 70% stores a snapshot and 73% does not.
	    			editor.putInt(StatusService.PREF_PREVIOUS_CHARGE, service.batteryPercent);
	    			editor.putInt(StatusService.PREF_PREVIOUS_TEMP, temperature);
	    			editor.putInt(StatusService.PREF_PREVIOUS_HEALTH, health);	    
	    		}  
	    		// commit writes synchronously, so the stored baseline is in place before the
	    		// notification is built.
	    		editor.commit();
	    		
	    		service.statusText = service.getString(R.string.service_battery_left);
	    		// Gives text such as "<label> 57% " followed by percentSuffix, kept on the
	    		// service.
	    		service.statusText = service.statusText + " " + String.valueOf(service.batteryPercent) + "% " + service.percentSuffix;
									
				// The stored flag means Celsius and defaults to true; it is inverted into
				// formatTemperature's Fahrenheit argument.
				Boolean useCelsius = service.prefs.getBoolean("temperature_mode", true);
	            String healthText = service.getString(R.string.details_health_unknown);
	            
	            // Codes 2 to 5 are the BatteryManager good, overheat, dead and over-voltage
	            // values; any other code, including the clamped 1, keeps the unknown text.
	            switch (health) {
		            case 2: {
		            	healthText = service.getString(R.string.details_health_good);
		            	break;
		            }
		            case 3: {
		            	healthText = service.getString(R.string.details_health_overheat);
		            	break;
		            }
		            case 4: {
		            	healthText = service.getString(R.string.details_health_dead);
		            	break;
		            }
		            case 5: {
		            	healthText = service.getString(R.string.details_health_voltage);
		            	break;
		            }
	            }
	            	            
	            // Builds one line of the form "<health label>: Good / <temperature label>: 30.0°C
	            // / <voltage label>: 4.123V" for health 2, temperature 300 and voltage 4123.
	            String details = context.getString(R.string.details_health_label) + ": " + healthText
	            						+ " / " + context.getString(R.string.details_temperature_label) + ": " + service.formatTemperature(temperature, !useCelsius)
	            						+ " / " + context.getString(R.string.details_voltage_label) + ": " + service.formatVoltage(voltage);
											    			
				RemoteViews remoteViews = new RemoteViews(service.getPackageName(), R.layout.statusbar_layout);
	    		remoteViews.setImageViewResource(R.id.img, R.drawable.plainbar);
	    		remoteViews.setTextViewText(R.id.text, service.batteryPercent + "%");
	    		// Level indexes below 2 get a fixed light red for the text; higher ones get the
	    		// theme's colour, and the same colour goes to the details label.
	    		int levelIndex = BatteryUtils.levelIndex(service.batteryPercent);
	    		int textColor = 0;
	    		
	    		if (levelIndex < 2) {
	    			textColor = Color.rgb(255, 120, 120);
	    			remoteViews.setTextColor(R.id.text, textColor);
	    		} else {
	    			textColor = BatteryUtils.LEVEL_COLORS[widgetTheme];
	    			remoteViews.setTextColor(R.id.text, textColor);
	    		}    		
	    		remoteViews.setTextColor(R.id.details_battery_text, textColor);	    		
	    		remoteViews.setTextViewText(R.id.details_battery_details, details);
	    		remoteViews.setTextViewText(R.id.details_battery_charging, BatteryUtils.statusDescription(status, plugged, context));      
	            
	            // Replaces the plain bar image set above with the themed light icon, while the
	            // small status bar icon uses the dark set at the same theme and level index.
	            remoteViews.setImageViewResource(R.id.img, BatteryUtils.BATTERY_ICONS_LIGHT[widgetTheme][levelIndex]);
	            service.notification = new NotificationCompat.Builder(context)
	            	.setTicker(null)
	            	.setSmallIcon(BatteryUtils.BATTERY_ICONS_DARK[widgetTheme][levelIndex])
	            	.setWhen(System.currentTimeMillis())
	            	.build();

	            // The ongoing and no-clear flags keep the user from dismissing the notification.
	            service.notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
	            service.activityIntent = new Intent(context, DiscBatteryActivity2.class);            
	            // Request code 0 with no flags, so an equal existing PendingIntent for the
	            // activity is reused.
	            service.contentIntent = PendingIntent.getActivity(context, 0, service.activityIntent, 0);			
				service.notification.contentView = remoteViews;
	            service.notification.contentIntent = service.contentIntent;
								
	            // Posting lets notifyRunnable call notify after onReceive returns, on the
	            // handler's thread.
	            service.handler.post(service.notifyRunnable);
			}
	    		            
	    }
	}	
}
