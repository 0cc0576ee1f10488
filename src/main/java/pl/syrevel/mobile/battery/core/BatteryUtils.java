package pl.syrevel.mobile.battery.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

/**
 * Battery related constants and helpers for describing battery state received from system.
 */
public class BatteryUtils
{
	public static final String BATTERY_STATS_PATH = "/data/system/batterystats.bin";
	
	public static final boolean ENABLED_FLAG = true;

	public static final boolean DISABLED_FLAG = false;
	
	/**
	 * These preference keys are shared by the writer and the readers. Renaming one makes
	 * previously saved values unreachable.
	 */
	public static final String PREF_KEY_TEXT_VISIBLE = "text_visible";
	
	public static final String PREF_KEY_TEMPERATURE_VISIBLE = "temperature_visible";

	public static final String PREF_KEY_STATUSBAR_ENABLED = "hh1hfhghhhhhhkhhtehjasaasssx";

	public static final String PREF_KEY_TEMPERATURE_MODE = "temperature_mode";
	
	public static final String PREF_KEY_WIDGET_THEME = "widget_theme";
	
	/**
	 * Each row has eight entries, the same count as the range 0–7 returned by levelIndex.
	 */
	public static int[][] BATTERY_ICONS_LIGHT = new int[][] {
		{2130837535, 2130837536, 2130837537, 2130837542, 2130837547, 2130837552, 2130837557, 2130837530},
		{2130837535, 2130837536, 2130837539, 2130837544, 2130837549, 2130837554, 2130837559, 2130837532},
		{2130837535, 2130837536, 2130837540, 2130837545, 2130837550, 2130837555, 2130837560, 2130837533},
		{2130837535, 2130837536, 2130837538, 2130837543, 2130837548, 2130837553, 2130837558, 2130837531},
		{2130837535, 2130837536, 2130837541, 2130837546, 2130837551, 2130837556, 2130837561, 2130837534}
	};
	
	public static int[][] BATTERY_ICONS_DARK = new int[][] {
		{2130837581, 2130837582, 2130837583, 2130837588, 2130837593, 2130837598, 2130837603, 2130837576},
		{2130837581, 2130837582, 2130837585, 2130837590, 2130837595, 2130837600, 2130837605, 2130837578},
		{2130837581, 2130837582, 2130837586, 2130837591, 2130837596, 2130837601, 2130837606, 2130837579},
		{2130837581, 2130837582, 2130837584, 2130837589, 2130837594, 2130837599, 2130837604, 2130837577},
		{2130837581, 2130837582, 2130837587, 2130837592, 2130837597, 2130837602, 2130837607, 2130837580}
	};
	
	/**
	 * There are five colors, matching the five rows of each icon array.
	 */
	public static int[] LEVEL_COLORS = new int[] {
		Color.argb(255, 8, 255, 255),
		Color.argb(255, 85, 205, 255),
		Color.argb(255, 195, 140, 255),
		Color.argb(255, 170, 255, 80),
		Color.argb(255, 255, 190, 25)
	};
	
	/**
	 * Starts the activity, or tells with a toast that no app on the device handles the intent.
	 * @param context Context that starts the activity.
	 * @param intent Intent to start.
	 */
	public static void startActivityOrToast(Context context, Intent intent) {
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException exception) {
			Toast.makeText(context,
					"Sorry, your device does not support this function.",
					Toast.LENGTH_SHORT).show();
		}
	}

	public static int percentOf(float current, float max) {
		// The percent of max: level 57 of scale 200 gives 28.5. The cast truncates any fraction.
		return (int)(current * 100f / max);
	}
	
	/**
	 * Method that selects a battery level index basing on current level passed in
	 * parameter.
	 * @param level Battery level.
	 * @return Level index between 0 and 7.
	 */
	public static int levelIndex(int level) {
		// The cast truncates toward zero. For example, 50 gives 44 / 12.5 = 3.52, so index 3, and
		// 100 gives 7.52, so index 7.
		int index = (int)(((float) level - 6) / 12.5);
		index = index > 7 ? 7 : index;
		// Levels below 6 give a negative quotient, or one truncated to 0, and are clamped to 0.
		index = index < 0 ? 0 : index;
		return index;
	}

	/**
	 * Assigns descriptions to status codes from battery manager in android.
	 * @param status Status code.
	 * @param plugged Power source code.
	 * @param context Context used for getting text descriptions.
	 * @return Status description.
	 */
	public static String statusDescription(int status, int plugged, Context context) {
		String statusName = "";
		// A status outside 1–5 leaves the name empty.
		switch (status) {
		case 1: 
			statusName = context.getString(2131230748);
			break;
		case 2: 
			statusName = context.getString(2131230744);
			break;
		case 3:
			statusName = context.getString(2131230746);
			break;
		case 4: 
			statusName = context.getString(2131230745);
			break;
		case 5:
			statusName = context.getString(2131230747);
			break;
		}
		
		// Only plugged values 1–3 add a suffix in parentheses. Any other value leaves the status
		// text as it is.
		switch (plugged) {
		case 1: 
			statusName += " (" +context.getString(2131230736) + ")";
			break;
		case 2:
			statusName += " (" + context.getString(2131230737) +")";
			break;
		case 3: 
			statusName += " (" + context.getString(2131230738) + ")";
			break;
		}
		
		return statusName;
	}
	
	/**
	 * Assigns descriptions to health codes from battery manager in android.
	 * @param healthCode code passed from status method.
	 * @param context Context used for getting text descriptions.
	 * @return Description of health state.
	 */
	public static String healthDescription(int healthCode, Context context) {
		String healthName = "";
		// A health code outside 1–5 returns an empty string.
		switch (healthCode) {
		case 1: 
			healthName = context.getString(2131230748); 
			break;
		case 2: 
			healthName = context.getString(2131230740); 
			break;
		case 3: 
			healthName = context.getString(2131230742); 
			break;
		case 4: 
			healthName = context.getString(2131230739); 
			break;
		case 5: 
			healthName = context.getString(2131230741); 
			break;
		}	
		
		return healthName;
	}
}
