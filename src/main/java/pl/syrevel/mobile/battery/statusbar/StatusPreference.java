/*
 * Activity for the status bar icon settings. onCreate finds the theme buttons and checkboxes,
 * reads the default shared preferences, registers a battery receiver and binds to StatusService
 * without creating it. The theme listeners write icon_theme and call ensureServiceRunning, which
 * uses the bound service if there is one and otherwise starts it. updateEnabledState enables or
 * disables the controls from the stored flag, and onDestroy releases what onCreate took.
 */
package pl.syrevel.mobile.battery.statusbar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import pl.syrevel.mobile.battery.R;
import pl.syrevel.mobile.battery.core.BatteryUtils;

public class StatusPreference extends Activity {
	
	static IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
	
	ImageView defaultThemeIcon, blackThemeIcon;
	RadioButton defaultThemeButton, blackThemeButton;
	CheckBox showVoltage, showPercent;
	SharedPreferences prefs;
	
	StatusServiceConnection serviceConnection;
	Intent serviceIntent;
	
	private BroadcastReceiver statusReceiver = new PreferenceReceiver(this);

	
	/**
	 * While the activity is not bound, serviceConnection.service is null and the call throws, so
	 * the catch starts the service instead; the service's onCreate then registers the receiver
	 * itself.
	 */
	final void ensureServiceRunning() {
		try {
			serviceConnection.service.registerBatteryReceiver();
		} catch (Exception ex) {
			startService(new Intent(this, StatusService.class));
		}
	}
	
	/**
	 * Needs the views and prefs that onCreate assigns, so it must run after them.
	 */
	void updateEnabledState() {
		
		// The controls depend only on the stored status bar flag. A missing key counts as
		// showing, as everywhere else.
		boolean iconShowing = prefs.getBoolean(BatteryUtils.PREF_KEY_STATUSBAR_ENABLED, true);
		if (iconShowing) {
			blackThemeButton.setEnabled(true);
			showPercent.setEnabled(true);
			showVoltage.setEnabled(true);
			defaultThemeButton.setEnabled(true);
			blackThemeButton.setEnabled(true);
		} else {
			showPercent.setEnabled(false);
			showVoltage.setEnabled(false);
			defaultThemeButton.setEnabled(false);
			blackThemeButton.setEnabled(false);
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_preference);
        defaultThemeButton = (RadioButton) findViewById(R.id.default_theme);
        blackThemeButton = (RadioButton) findViewById(R.id.black_theme);
        showVoltage = (CheckBox) findViewById(R.id.show_voltage);
        showPercent = (CheckBox) findViewById(R.id.show_percent);
               
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
   		prefs.getBoolean("a1xb6", false); 
   		   		
    	registerReceiver(statusReceiver, batteryFilter);		
    	
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
                
        serviceIntent = new Intent(this, StatusService.class);
    	serviceConnection = new StatusServiceConnection();
    	// Flag 0 leaves out BIND_AUTO_CREATE, so binding alone does not start the service.
    	bindService(serviceIntent, serviceConnection, 0);
        
        // A missing icon_theme counts as the default, and an unknown value leaves both buttons
        // unchecked; the checked states are set before the listeners are attached, so they trigger
        // no writes.
        defaultThemeButton.setChecked(prefs.getString("icon_theme", "defauld").equals("defauld"));
        defaultThemeButton.setOnCheckedChangeListener(new DefaultThemeListener(this));
        
        blackThemeButton.setChecked(prefs.getString("icon_theme", "defauld").equals("black"));
        blackThemeButton.setOnCheckedChangeListener(new BlackThemeListener(this));
        
        this.updateEnabledState();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Undoes the bind and the receiver registration made in onCreate.
    	unbindService(serviceConnection);
    	unregisterReceiver(statusReceiver);
    }

}
