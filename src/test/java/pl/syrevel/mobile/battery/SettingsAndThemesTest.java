/*
 * Drives the settings and theme screens by clicks and checks two things for each change: the
 * change is written to the default shared preferences at once, and the widget and status services
 * are refreshed. Both tests read the started-service queue of the shadow application that setUp
 * captures. They clear that queue before clicking, so only services started by the change under
 * test are checked.
 */
package pl.syrevel.mobile.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import pl.syrevel.mobile.battery.core.IconItem;
import pl.syrevel.mobile.battery.statusbar.StatusService;
import pl.syrevel.mobile.battery.widget.BatteryWidget;
import pl.syrevel.mobile.battery.widget.BatteryWidgetBig;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndThemesTest {

	private SharedPreferences prefs;
	private ShadowApplication app;

	@Before
	public void setUp() {
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		app = shadowOf(RuntimeEnvironment.getApplication());
	}

	/**
	 * Pops the oldest entry off the shadow's queue of started services and returns its class name,
	 * or null once the queue is empty. Each call consumes one entry, so calls must follow the
	 * order in which the code under test started the services.
	 */
	private String nextStarted() {
		Intent next = app.getNextStartedService();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** Both widgets are redrawn, and the status service restarted when it is enabled. */
	private void assertServicesRefreshed(boolean statusEnabled) {
		assertEquals(BatteryWidget.UpdateService.class.getName(), nextStarted());
		assertEquals(BatteryWidgetBig.UpdateService.class.getName(), nextStarted());
		// The helper expects the status service to be stopped on each refresh and started again
		// only when enabled. When it is disabled nothing is left in the queue, so nextStarted
		// returns null.
		assertEquals(StatusService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
		assertEquals(statusEnabled ? StatusService.class.getName() : null, nextStarted());
	}

	@Test
	public void eachSettingIsSavedAtOnce() {
		Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Drops the services started while the activity was created, so the first refresh check
		// sees only those the click started.
		app.clearStartedServices();
		settings.findViewById(R.id.text_visible).performClick();
		// Reading with a default of true makes the check fail if the key was never written, so it
		// proves that the click stored false.
		assertFalse(prefs.getBoolean("text_visible", true));
		assertServicesRefreshed(true);

		settings.findViewById(R.id.degrees_f).performClick();
		assertFalse(prefs.getBoolean("temperature_mode", true));
		assertServicesRefreshed(true);

		settings.findViewById(R.id.temperature_visible).performClick();
		assertFalse(prefs.getBoolean("temperature_visible", true));
		// Reading with a default of false means the check passes only if
		// hh1hfhghhhhhhkhhtehjasaasssx was stored as true by this point; the next click is
		// expected to turn it off.
		assertTrue(prefs.getBoolean("hh1hfhghhhhhhkhhtehjasaasssx", false));
		assertServicesRefreshed(true);

		NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
		// A notification is posted by hand under the service's id, so the test can see that
		// turning the status bar off cancels it.
		notifications.notify(StatusService.NOTIFICATION_ID, new Notification());
		settings.findViewById(R.id.status_enabled).performClick();
		assertFalse(prefs.getBoolean("hh1hfhghhhhhhkhhtehjasaasssx", true));
		assertServicesRefreshed(false);
		assertNull(shadowOf(notifications).getNotification(StatusService.NOTIFICATION_ID));

		settings.findViewById(R.id.theme_button).performClick();
		assertEquals(ThemesActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void themesPreviewTheSelectionAndApplyIt() {
		ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class).setup().get();
		ImageView preview = (ImageView) themes.findViewById(R.id.theme_preview);
		assertSame(((IconItem) themes.themes.get(0)).getIcon(), preview.getDrawable());

		themes.coverFlow.setSelection(3);
		// The cover flow reports a new selection through a posted callback, so the main looper is
		// run before the preview is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(((IconItem) themes.themes.get(3)).getIcon(), preview.getDrawable());

		app.clearStartedServices();
		themes.findViewById(R.id.apply_theme).performClick();
		// The default of 0 differs from the chosen 3, so the check fails unless the apply click
		// wrote the index.
		assertEquals(3, prefs.getInt("widget_theme", 0));
		assertServicesRefreshed(true);
		assertTrue(themes.isFinishing());
	}
}
