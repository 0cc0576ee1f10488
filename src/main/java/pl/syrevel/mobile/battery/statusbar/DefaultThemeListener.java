/*
 * When the default theme button becomes checked, stores icon_theme, unchecks the black button,
 * makes sure the service runs, then commits.
 */
package pl.syrevel.mobile.battery.statusbar;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class DefaultThemeListener implements CompoundButton.OnCheckedChangeListener {
	
	final StatusPreference preference; 
	
	DefaultThemeListener(StatusPreference statusPreference) {
		preference = statusPreference;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		
		if (checked) {
			SharedPreferences.Editor editor = preference.prefs.edit();
			// This spelling must match the default and the comparison in
			// StatusPreference.onCreate, or no button starts checked.
			editor.putString("icon_theme", "defauld");
			preference.blackThemeButton.setChecked(false);
			preference.ensureServiceRunning();
			editor.commit();
		}
	}	
}
