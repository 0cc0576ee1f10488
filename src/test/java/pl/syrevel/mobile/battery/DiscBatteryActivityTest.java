/*
 * Drives the classic DiscBatteryActivity under Robolectric against a sticky charging broadcast
 * sent before each test. The tests cover the displayed facts and their update, the checkbox fields
 * and toasts, and Save refusing under another signing certificate. They also cover each startup
 * dialog's buttons and cancel, the licence chain, and the themes and close buttons. Dialogs pile
 * up in Robolectric's shown list across launches within one test, so the dialog helper counts from
 * the end of that list.
 */
package pl.syrevel.mobile.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import pl.syrevel.mobile.battery.widget.BatteryWidget;
import pl.syrevel.mobile.battery.widget.BatteryWidgetBig;

@RunWith(RobolectricTestRunner.class)
public class DiscBatteryActivityTest {

	private SharedPreferences prefs;

	@Before
	public void setUp() {
		RuntimeEnvironment.getApplication().sendStickyBroadcast(BatteryBroadcast.charging());
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private DiscBatteryActivity launch() {
		DiscBatteryActivity activity = Robolectric.buildActivity(DiscBatteryActivity.class).setup().get();
		// Idling runs the premium offer that onCreate posted, so all three startup dialogs exist
		// before a test looks at them.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static String text(DiscBatteryActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Shown dialogs in order: reset widget, premium link, premium offer. */
	private static Dialog dialog(int index) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// Assumes the latest launch showed all three dialogs: with six shown, dialog(0) is index 3
		// and dialog(2) is index 5.
		return dialogs.get(dialogs.size() - 3 + index);
	}

	@Test
	public void showsTheBatteryBroadcast() {
		DiscBatteryActivity activity = launch();
		assertEquals("57%", text(activity, R.id.level));
		assertEquals("Charging (USB)", text(activity, R.id.status));
		assertEquals("25.3°C/77.54°F", text(activity, R.id.temperature));
		assertEquals("4.123V", text(activity, R.id.voltage));
		assertEquals("Li-ion", text(activity, R.id.technology));
		assertEquals("Good", text(activity, R.id.health));

		// Scale 200, unplugged and a Fahrenheit remainder below 10.
		activity.sendBroadcast(BatteryBroadcast.of(57, 200, 3, 0, 250, 3900, 3));
		shadowOf(Looper.getMainLooper()).idle();
		// 57 of 200 is 28.5%, shown as 28; status 3 is discharging, plugged 0 means on battery and
		// health 3 is overheat.
		assertEquals("28%", text(activity, R.id.level));
		assertEquals("Discharging", text(activity, R.id.status));
		// 250 tenths give 25.0°C, and 25 * 9 / 5 + 32 = 77, padded to two decimals.
		assertEquals("25.0°C/77.00°F", text(activity, R.id.temperature));
		assertEquals("Overheat", text(activity, R.id.health));
	}

	@Test
	public void togglesSetTheirFieldAndToast() {
		DiscBatteryActivity activity = launch();
		// The box starts checked from the default true, so one click clears both the box and the
		// field.
		activity.findViewById(R.id.text_visible).performClick();
		assertFalse(activity.textVisible);
		assertEquals(activity.getString(R.string.settings_restart_needed), ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		activity.findViewById(R.id.status_enabled).performClick();
		assertFalse(activity.statusBarEnabled);
		assertEquals(1, ShadowToast.shownToastCount());

		// The temperature mode toasts only when the box differs from the field.
		ShadowToast.reset();
		activity.temperatureMode = false;
		// The field is false while the box is still checked: this click unchecks the box, which
		// then matches the field, so no toast; the next click checks it, the field becomes true
		// and one toast shows.
		activity.findViewById(R.id.temperature_mode).performClick();
		assertFalse(activity.temperatureMode);
		assertEquals(0, ShadowToast.shownToastCount());
		activity.findViewById(R.id.temperature_mode).performClick();
		assertTrue(activity.temperatureMode);
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void saveRefusesWithoutTheSignatureAndWritesNothing() {
		DiscBatteryActivity activity = launch();
		// Installed, as on a device, with a signature other than the release one.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
				new Signature[] {new Signature(new byte[] {1, 2, 3})};
		((CheckBox) activity.findViewById(R.id.temperature_visible)).setChecked(false);
		// Save throws IllegalAccessError here; the unsaved checkbox change must leave the key
		// absent and the screen open.
		assertThrows(IllegalAccessError.class, () -> activity.findViewById(R.id.save).performClick());
		assertFalse(prefs.contains(pl.syrevel.mobile.battery.core.BatteryUtils.PREF_KEY_TEMPERATURE_VISIBLE));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void premiumOfferButtonsClearTheFlagAndBuyOpensTheStore() {
		launch();
		// Declining the offer clears its flag and closes the dialog.
		dialog(2).findViewById(R.id.dialog_negative).performClick();
		assertFalse(prefs.getBoolean("premiumIsHere", true));
		assertFalse(dialog(2).isShowing());

		prefs.edit().putBoolean("premiumIsHere", true).commit();
		DiscBatteryActivity activity = launch();
		dialog(2).findViewById(R.id.dialog_positive).performClick();
		// Accepting also clears the flag and opens the store page through a market URI.
		assertFalse(prefs.getBoolean("premiumIsHere", true));
		assertEquals("market://details?id=com.example.premiumbattery",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// Once answered, the offer is not made again.
		int shown = ShadowDialog.getShownDialogs().size();
		launch();
		// premiumIsHere is now false, so this launch shows only the reset and premium link
		// dialogs.
		assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void marketAndUninstallFinishTheScreen() {
		DiscBatteryActivity activity = launch();
		// The premium link's positive button opens a view intent and finishes the screen.
		dialog(1).findViewById(R.id.dialog_positive).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(activity.isFinishing());

		activity = launch();
		dialog(0).findViewById(R.id.dialog_negative).performClick();
		// Uninstall asks the system to delete this app's own package, then finishes.
		Intent uninstall = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:pl.syrevel.mobile.battery", uninstall.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void storeLinksWithoutAStoreStillAnswerTheirDialogs() {
		// With activity checking on, Robolectric throws for intents that no activity resolves, as
		// on a device without a store.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		DiscBatteryActivity activity = launch();
		dialog(2).findViewById(R.id.dialog_positive).performClick();
		assertFalse(prefs.getBoolean("premiumIsHere", true));
		dialog(1).findViewById(R.id.dialog_positive).performClick();
		assertTrue(activity.isFinishing());
		// Each failed store link toasts once, and both still clear their flag or finish the
		// screen.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void dismissResetAndCancelOfTheDialogs() {
		DiscBatteryActivity activity = launch();
		// Cancelling the reset dialog finishes the screen once the looper delivers its cancel
		// listener.
		dialog(0).cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());

		activity = launch();
		dialog(1).findViewById(R.id.dialog_negative).performClick();
		// Declining the premium link clears its own flag without closing the screen.
		assertFalse(prefs.getBoolean("sdfddfdfdmfgdq", true));
		assertFalse(activity.isFinishing());

		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		dialog(0).findViewById(R.id.dialog_positive).performClick();
		assertFalse(prefs.getBoolean("sdfdfsadfdfgxfgg", true));
		// Reset starts the small widget's update service, then the big one's.
		assertEquals(BatteryWidget.UpdateService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		assertEquals(BatteryWidgetBig.UpdateService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void eulaLeadsToTheLicenceWhoseCancelClosesTheScreen() {
		DiscBatteryActivity activity = launch();
		activity.findViewById(R.id.eula).performClick();
		// The EULA button first shows a prompt titled with eula_text_text; its positive button
		// leads to the licence.
		Dialog eula = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.eula_text_text),
				((TextView) eula.findViewById(R.id.dialog_title)).getText().toString());
		eula.findViewById(R.id.dialog_positive).performClick();
		assertEquals(activity.getString(R.string.license_title),
				((TextView) activity.infoDialog.findViewById(R.id.dialog_title)).getText().toString());
		assertTrue(activity.infoDialog.isShowing());
		activity.infoDialog.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		// On this screen, cancelling the licence dialog finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void closeFinishesAndThemesOpensThePicker() {
		DiscBatteryActivity activity = launch();
		activity.findViewById(R.id.themes).performClick();
		assertEquals(ThemesActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.close).performClick();
		assertTrue(activity.isFinishing());
	}
}
