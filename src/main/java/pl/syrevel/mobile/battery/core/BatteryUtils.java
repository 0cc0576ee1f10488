package pl.syrevel.mobile.battery.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import pl.syrevel.mobile.battery.R;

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
		{R.drawable.battery_light_0, R.drawable.battery_light_1, R.drawable.battery_light_2_classic, R.drawable.battery_light_3_classic, R.drawable.battery_light_4_classic, R.drawable.battery_light_5_classic, R.drawable.battery_light_6_classic, R.drawable.battery_light_7_classic},
		{R.drawable.battery_light_0, R.drawable.battery_light_1, R.drawable.battery_light_2_ics, R.drawable.battery_light_3_ics, R.drawable.battery_light_4_ics, R.drawable.battery_light_5_ics, R.drawable.battery_light_6_ics, R.drawable.battery_light_7_ics},
		{R.drawable.battery_light_0, R.drawable.battery_light_1, R.drawable.battery_light_2_violet, R.drawable.battery_light_3_violet, R.drawable.battery_light_4_violet, R.drawable.battery_light_5_violet, R.drawable.battery_light_6_violet, R.drawable.battery_light_7_violet},
		{R.drawable.battery_light_0, R.drawable.battery_light_1, R.drawable.battery_light_2_green, R.drawable.battery_light_3_green, R.drawable.battery_light_4_green, R.drawable.battery_light_5_green, R.drawable.battery_light_6_green, R.drawable.battery_light_7_green},
		{R.drawable.battery_light_0, R.drawable.battery_light_1, R.drawable.battery_light_2_yellow, R.drawable.battery_light_3_yellow, R.drawable.battery_light_4_yellow, R.drawable.battery_light_5_yellow, R.drawable.battery_light_6_yellow, R.drawable.battery_light_7_yellow}
	};
	
	public static int[][] BATTERY_ICONS_DARK = new int[][] {
		{R.drawable.battery_dark_0, R.drawable.battery_dark_1, R.drawable.battery_dark_2_classic, R.drawable.battery_dark_3_classic, R.drawable.battery_dark_4_classic, R.drawable.battery_dark_5_classic, R.drawable.battery_dark_6_classic, R.drawable.battery_dark_7_classic},
		{R.drawable.battery_dark_0, R.drawable.battery_dark_1, R.drawable.battery_dark_2_ics, R.drawable.battery_dark_3_ics, R.drawable.battery_dark_4_ics, R.drawable.battery_dark_5_ics, R.drawable.battery_dark_6_ics, R.drawable.battery_dark_7_ics},
		{R.drawable.battery_dark_0, R.drawable.battery_dark_1, R.drawable.battery_dark_2_violet, R.drawable.battery_dark_3_violet, R.drawable.battery_dark_4_violet, R.drawable.battery_dark_5_violet, R.drawable.battery_dark_6_violet, R.drawable.battery_dark_7_violet},
		{R.drawable.battery_dark_0, R.drawable.battery_dark_1, R.drawable.battery_dark_2_green, R.drawable.battery_dark_3_green, R.drawable.battery_dark_4_green, R.drawable.battery_dark_5_green, R.drawable.battery_dark_6_green, R.drawable.battery_dark_7_green},
		{R.drawable.battery_dark_0, R.drawable.battery_dark_1, R.drawable.battery_dark_2_yellow, R.drawable.battery_dark_3_yellow, R.drawable.battery_dark_4_yellow, R.drawable.battery_dark_5_yellow, R.drawable.battery_dark_6_yellow, R.drawable.battery_dark_7_yellow}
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
			statusName = context.getString(R.string.status_unknown);
			break;
		case 2: 
			statusName = context.getString(R.string.status_charging);
			break;
		case 3:
			statusName = context.getString(R.string.status_discharging);
			break;
		case 4: 
			statusName = context.getString(R.string.status_not_charging);
			break;
		case 5:
			statusName = context.getString(R.string.status_full);
			break;
		}
		
		// Only plugged values 1–3 add a suffix in parentheses. Any other value leaves the status
		// text as it is.
		switch (plugged) {
		case 1: 
			statusName += " (" +context.getString(R.string.plugged_ac) + ")";
			break;
		case 2:
			statusName += " (" + context.getString(R.string.plugged_usb) +")";
			break;
		case 3: 
			statusName += " (" + context.getString(R.string.plugged_wireless) + ")";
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
			healthName = context.getString(R.string.status_unknown); 
			break;
		case 2: 
			healthName = context.getString(R.string.health_good); 
			break;
		case 3: 
			healthName = context.getString(R.string.health_overheat); 
			break;
		case 4: 
			healthName = context.getString(R.string.health_dead); 
			break;
		case 5: 
			healthName = context.getString(R.string.health_over_voltage); 
			break;
		}	
		
		return healthName;
	}
}
