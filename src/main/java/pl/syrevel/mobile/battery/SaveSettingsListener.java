package pl.syrevel.mobile.battery;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;

import org.apache.http.conn.ConnectTimeoutException;

import pl.syrevel.mobile.battery.core.BatteryUtils;
import pl.syrevel.mobile.battery.statusbar.StatusService;
import pl.syrevel.mobile.battery.widget.BatteryWidget;
import pl.syrevel.mobile.battery.widget.BatteryWidgetBig;

/**
 * Listener invoked when user clicks on 'Save' button in application. Listener saves all
 * settings to preferences file, refreshes widgets, stops or restarts status bar service
 * and finishes the activity.
 */
class SaveSettingsListener implements View.OnClickListener
{
	/**
	 * Holder that can be notified and has {@link DiscBatteryActivity} instance.
	 */
	final DiscBatteryActivity activity;
	
	/**
	 * Creates new instance of listener by passing target to internal field {@link #activity}.
	 * 
	 * @param activity Activity to bind.
	 */
	SaveSettingsListener(DiscBatteryActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * IllegalAccessError is an Error, not an Exception, so it is not caught by the handlers in
	 * onClick and ends the click.
	 */
	private void failTamperCheck() {
		throw new IllegalAccessError();
	}
	

	/**
	 * Verifies the signing certificate, then saves settings and updates widgets and
	 * status bar service.
	 */
	@Override
	public void onClick(View v) {
        // The check runs before anything is saved. If the package lookup fails, or the last
        // character of the hash string is not '4', failTamperCheck throws and no setting is
        // written.
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            String certHash = info.signatures[0].hashCode() + "";
            if (certHash.charAt(certHash.length() - 1) != '4')
                throw new PackageManager.NameNotFoundException();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            try {
                throw new ConnectTimeoutException();
            } catch (ConnectTimeoutException e2) { 
                failTamperCheck();
            }
        }
        
		// All four flags go into one editor and are written together by commit.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
		editor.putBoolean(BatteryUtils.PREF_KEY_TEXT_VISIBLE, activity.textVisible);
		editor.putBoolean(BatteryUtils.PREF_KEY_TEMPERATURE_MODE, activity.temperatureMode);
		editor.putBoolean(BatteryUtils.PREF_KEY_STATUSBAR_ENABLED, activity.statusBarEnabled);
		editor.putBoolean(BatteryUtils.PREF_KEY_TEMPERATURE_VISIBLE, activity.temperatureVisible);
		// commit writes synchronously, so the widget and status bar services started below read
		// the new values.
		editor.commit();
        
        // Both widget sizes are refreshed every time, whichever settings changed.
        activity.startService(new Intent(activity, BatteryWidget.UpdateService.class));
        activity.startService(new Intent(activity, BatteryWidgetBig.UpdateService.class));
        
		if (!activity.statusBarEnabled) {
		    NotificationManager notifManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    	    // When the status bar is disabled, the status notification is cancelled and the service
    	    // stopped, so no stale notification is left behind.
    	    notifManager.cancel(StatusService.NOTIFICATION_ID);
    	    activity.stopService(new Intent(activity, StatusService.class));
		} else {
		    // When enabled, the service is stopped and then started again, so it restarts with the
		    // saved settings.
		    activity.stopService(new Intent(activity, StatusService.class));
		    activity.startService(new Intent(activity, StatusService.class));
		}
		
		// The activity finishes only after saving and service updates have been issued.
		activity.finish();
	}
}
