/*
 * Drives DiscBatteryActivity2 under Robolectric against a sticky charging broadcast sent before
 * each test. The tests check the displayed facts and the disc after launch and after a new
 * broadcast. They also check that the status service follows its flag, the power usage fallback,
 * the reset dialog's flag, redraw and cancel, and the licence, settings and close buttons.
 */
package pl.syrevel.mobile.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import pl.syrevel.mobile.battery.core.BatteryUtils;
import pl.syrevel.mobile.battery.statusbar.StatusService;
import pl.syrevel.mobile.battery.view.BatteryDiscView;
import pl.syrevel.mobile.battery.widget.BatteryWidget;
import pl.syrevel.mobile.battery.widget.BatteryWidgetBig;

@RunWith(RobolectricTestRunner.class)
public class DiscBatteryActivity2Test {

	private SharedPreferences prefs;

	@Before
	public void setUp() {
		// Sent sticky so the receiver registered on resume gets it at once.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(BatteryBroadcast.charging());
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static DiscBatteryActivity2 launch() {
		// setup runs create, start and resume, so the receiver is registered and the dialogs are
		// shown when this returns.
		return Robolectric.buildActivity(DiscBatteryActivity2.class).setup().get();
	}

	private static String text(DiscBatteryActivity2 activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheBatteryBroadcastAndItsDisc() throws Exception {
		DiscBatteryActivity2 activity = launch();
		assertEquals("57", text(activity, R.id.level));
		assertEquals("Charging (USB)", text(activity, R.id.status));
		// 253 tenths give 25.3°C, and 25.3 * 9 / 5 + 32 = 77.54°F.
		assertEquals("25.3°C/77.54°F", text(activity, R.id.temperature));
		assertEquals("4.123V", text(activity, R.id.voltage));
		assertEquals("Li-ion", text(activity, R.id.technology));
		assertEquals("Good", text(activity, R.id.health));
		Field drainRatio = BatteryDiscView.class.getDeclaredField("drainRatio");
		drainRatio.setAccessible(true);
		// drainRatio is private, so reflection reads it: 1 - 57 / 100 = 0.43.
		assertEquals(0.43f, drainRatio.getFloat(activity.batteryView), 1e-6f);
		assertEquals(StatusService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());

		// Level 57 of scale 200 is 28.5%, shown as 28; status 2 is charging, plugged 1 is AC and
		// health 2 is good.
		activity.sendBroadcast(BatteryBroadcast.of(57, 200, 2, 1, 253, 4123, 2));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("28", text(activity, R.id.level));
		assertEquals("Charging (AC)", text(activity, R.id.status));
	}

	@Test
	public void statusServiceStartsOnlyWithItsFlag() {
		// commit writes synchronously, so the flag is in place before onCreate reads it.
		prefs.edit().putBoolean(BatteryUtils.PREF_KEY_STATUSBAR_ENABLED, false).commit();
		DiscBatteryActivity2 activity = launch();
		assertNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void powerUsageWithoutAHandlerToasts() {
		// Nothing in the test environment answers the power usage request, so the screen shows
		// this toast.
		launch().findViewById(R.id.power_usage).performClick();
		assertEquals("Sorry, your device does not support this function.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resetClearsItsFlagAndRedrawsTheWidgets() {
		DiscBatteryActivity2 activity = launch();
		// Drops the StatusService start from onCreate so the next two starts are the ones made by
		// Reset.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		// Shown in order: reset widget, then the two promos.
		Dialog reset = ShadowDialog.getShownDialogs().get(0);
		reset.findViewById(R.id.dialog_positive).performClick();
		assertFalse(prefs.getBoolean("sdfdfsadfdfgxfgg", true));
		assertFalse(reset.isShowing());
		assertEquals(BatteryWidget.UpdateService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		assertEquals(BatteryWidgetBig.UpdateService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		// A button given no text stays hidden.
		assertFalse(reset.findViewById(R.id.dialog_negative).isShown());

		prefs.edit().putBoolean("sdfdfsadfdfgxfgg", true).commit();
		activity = launch();
		// The first launch showed three dialogs at indexes 0 to 2, so the second launch's reset
		// dialog is index 3.
		ShadowDialog.getShownDialogs().get(3).cancel();
		// The cancel listener is delivered through the main looper, so the looper is idled before
		// checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void buttonsLeadToTheLicenceAndSettingsAndClose() {
		DiscBatteryActivity2 activity = launch();
		activity.findViewById(R.id.eula).performClick();
		// After the EULA button, infoDialog holds its prompt; the positive button replaces it with
		// the licence dialog, which stays open.
		activity.infoDialog.findViewById(R.id.dialog_positive).performClick();
		assertEquals(activity.getString(R.string.license_text),
				((TextView) activity.infoDialog.findViewById(R.id.dialog_message)).getText().toString());
		assertTrue(activity.infoDialog.isShowing());

		activity.findViewById(R.id.settings).performClick();
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.close).performClick();
		assertTrue(activity.isFinishing());
	}
}
