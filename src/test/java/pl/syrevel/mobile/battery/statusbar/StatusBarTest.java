/*
 * Exercises the status bar notification. StatusService turns each battery broadcast into a
 * notification whose icon, text colour and detail lines follow the stored theme and temperature
 * mode, and it records the last charging status with a timestamp. The boot receiver and the
 * StatusPreference screen are checked through the shadow application's service queue.
 */
package pl.syrevel.mobile.battery.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.syrevel.mobile.battery.BatteryBroadcast;
import pl.syrevel.mobile.battery.R;
import pl.syrevel.mobile.battery.core.BatteryUtils;

@RunWith(RobolectricTestRunner.class)
public class StatusBarTest {

	private Application app;
	private SharedPreferences prefs;
	private NotificationManager notifications;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Robolectric delivers broadcasts through the main looper, so idling it makes every receiver
	 * run before the caller checks the result.
	 */
	private void send(Intent battery) {
		app.sendBroadcast(battery);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void batteryBroadcastPostsTheNotification() {
		prefs.edit().putInt("widget_theme", 2).commit();
		// Sent sticky before the service is created, so the receiver it registers gets this state
		// on registration.
		app.sendStickyBroadcast(BatteryBroadcast.charging());
		Robolectric.buildService(StatusService.class).create();
		shadowOf(Looper.getMainLooper()).idle();

		Notification notification = shadowOf(notifications).getNotification(StatusService.NOTIFICATION_ID);
		// Theme 2 picks row 2 of the dark icon table, and level 57 of 100 is expected at column 4.
		assertEquals(BatteryUtils.BATTERY_ICONS_DARK[2][4], notification.getSmallIcon().getResId());
		View content = notification.contentView.apply(app, null);
		assertEquals("57%", text(content, R.id.text));
		assertEquals(BatteryUtils.LEVEL_COLORS[2], ((TextView) content.findViewById(R.id.text)).getCurrentTextColor());
		// The raw extras 253 and 4123 show as 25.3°C and 4.123V, so they are read as tenths of a
		// degree and millivolts.
		assertEquals("Health: Good / Temperature: 25.3°C / Voltage: 4.123V", text(content, R.id.details_battery_details));
		assertEquals("Charging (USB)", text(content, R.id.details_battery_charging));

		// Below level index 2 the colour is a fixed red; temperature mode false shows Fahrenheit.
		prefs.edit().putBoolean("temperature_mode", false).commit();
		send(BatteryBroadcast.of(15, 100, 3, 0, 253, 3700, 2));
		content = shadowOf(notifications).getNotification(StatusService.NOTIFICATION_ID).contentView.apply(app, null);
		assertEquals(Color.rgb(255, 120, 120), ((TextView) content.findViewById(R.id.text)).getCurrentTextColor());
		// 25.3 × 9 / 5 + 32 = 77.54, shown as 77.5°F; 3700 millivolts shows as 3.7V with no
		// trailing zero.
		assertEquals("Health: Good / Temperature: 77.5°F / Voltage: 3.7V", text(content, R.id.details_battery_details));

		prefs.edit().putBoolean(BatteryUtils.PREF_KEY_STATUSBAR_ENABLED, false).commit();
		send(BatteryBroadcast.charging());
		// With the status bar preference off, the next broadcast removes the notification.
		assertNull(shadowOf(notifications).getNotification(StatusService.NOTIFICATION_ID));
	}

	@Test
	public void sinceIsKeptWhileTheStatusStaysAndResetOnAChange() {
		Robolectric.buildService(StatusService.class).create();
		send(BatteryBroadcast.charging());
		assertEquals(2, prefs.getInt(StatusService.PREF_LAST_STATUS, -1));
		// The timestamp is overwritten with 1 so that any rewrite by a later broadcast is easy to
		// spot.
		prefs.edit().putLong(StatusService.PREF_LAST_STATUS_CTM, 1).commit();

		send(BatteryBroadcast.of(58, 100, 2, 2, 253, 4123, 2));
		// The level changed to 58 but the status stayed 2, so the timestamp is left alone.
		assertEquals(1, prefs.getLong(StatusService.PREF_LAST_STATUS_CTM, -1));

		// Unplugged counts as status 0.
		send(BatteryBroadcast.of(58, 100, 3, 0, 253, 4123, 2));
		assertEquals(0, prefs.getInt(StatusService.PREF_LAST_STATUS, -1));
		// A status change rewrites the timestamp, and the check only needs it to be above the
		// planted 1.
		assertTrue(prefs.getLong(StatusService.PREF_LAST_STATUS_CTM, -1) > 1);
	}

	@Test
	public void bootStartsTheService() {
		send(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(StatusService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void preferenceSavesTheIconTheme() {
		// The service is not running, so the binding made with flags 0 never connects.
		shadowOf(app).declareComponentUnbindable(new ComponentName(app, StatusService.class));
		StatusPreference preference = Robolectric.buildActivity(StatusPreference.class).setup().get();
		// With no icon_theme stored the default button starts checked, and the black button is
		// enabled while the status bar preference has not been set to false.
		assertTrue(preference.defaultThemeButton.isChecked());
		assertTrue(preference.blackThemeButton.isEnabled());

		preference.blackThemeButton.performClick();
		assertEquals("black", prefs.getString("icon_theme", null));
		assertFalse(preference.defaultThemeButton.isChecked());
		// Choosing a theme also starts the status service.
		assertEquals(StatusService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		prefs.edit().putBoolean(BatteryUtils.PREF_KEY_STATUSBAR_ENABLED, false).commit();
		preference = Robolectric.buildActivity(StatusPreference.class).setup().get();
		// A screen built while the status bar preference is false disables the theme choice.
		assertFalse(preference.blackThemeButton.isEnabled());
	}
}
