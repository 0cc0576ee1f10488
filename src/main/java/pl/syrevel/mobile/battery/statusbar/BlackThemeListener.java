/*
 * When the black theme button becomes checked, stores "black" as icon_theme, unchecks the default
 * button, makes sure the service runs, then commits; an unchecked event does nothing.
 */
package pl.syrevel.mobile.battery.statusbar;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class BlackThemeListener implements CompoundButton.OnCheckedChangeListener 
{
    final StatusPreference preference;
    
    BlackThemeListener(StatusPreference statusPreference)
    {
        preference = statusPreference;
    }
    
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
    {
        if(checked)
        {
            SharedPreferences.Editor editor = preference.prefs.edit();
            editor.putString("icon_theme", "black");
            preference.defaultThemeButton.setChecked(false);
            preference.ensureServiceRunning();
            editor.commit();
        }
    }
}
