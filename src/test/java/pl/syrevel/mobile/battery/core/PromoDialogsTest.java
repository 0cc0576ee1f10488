/*
 * Checks the two promo dialogs. Each answer, negative or positive, stores false under the promo's
 * preference key and closes the dialog, and a promo whose key is false is not shown again.
 */
package pl.syrevel.mobile.battery.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pl.syrevel.mobile.battery.R;

@RunWith(RobolectricTestRunner.class)
public class PromoDialogsTest {

	@Test
	public void eachPromoShowsUntilAnswered() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

		PromoDialogs.showHobbitPromo(activity);
		Dialog hobbit = ShadowDialog.getLatestDialog();
		assertEquals("New Stylish App - Hobbit's Clock!",
				((TextView) hobbit.findViewById(R.id.dialog_title)).getText().toString());
		assertTrue(hobbit.findViewById(R.id.dialog_icon).isShown());
		hobbit.findViewById(R.id.dialog_negative).performClick();
		// The default of true makes this check fail unless the negative click wrote false.
		assertFalse(prefs.getBoolean(PromoDialogs.PREF_KEY_HOBBIT_PROMO, true));
		assertFalse(hobbit.isShowing());

		PromoDialogs.showAchievePromo(activity);
		Dialog achieve = ShadowDialog.getLatestDialog();
		achieve.findViewById(R.id.dialog_positive).performClick();
		// The positive answer opens the store page through a market URI carrying the promoted
		// package.
		assertEquals("market://details?id=pl.syrevel.achieve.productivity.timer",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(prefs.getBoolean(PromoDialogs.PREF_KEY_ACHIEVE_PROMO, true));

		// Answered promos are not shown again.
		PromoDialogs.showHobbitPromo(activity);
		PromoDialogs.showAchievePromo(activity);
		// Two dialogs in total shows that neither call made after the answers opened a new one.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void openWithoutAStoreStillAnswersThePromo() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With activity checks on, Robolectric throws ActivityNotFoundException for an intent that
		// no installed activity handles, as happens to the market link here.
		shadowOf(activity.getApplication()).checkActivities(true);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

		PromoDialogs.showHobbitPromo(activity);
		Dialog hobbit = ShadowDialog.getLatestDialog();
		hobbit.findViewById(R.id.dialog_positive).performClick();
		assertFalse(prefs.getBoolean(PromoDialogs.PREF_KEY_HOBBIT_PROMO, true));
		assertFalse(hobbit.isShowing());

		PromoDialogs.showAchievePromo(activity);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
		assertFalse(prefs.getBoolean(PromoDialogs.PREF_KEY_ACHIEVE_PROMO, true));
		// One toast per promo is shown when the store link cannot be opened, and the answer is
		// still saved.
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
