/*
 * Checks the small and big home screen widgets. Adding each widget makes its provider start its
 * UpdateService. That service draws the level, the themed icon and the temperature from the sticky
 * battery broadcast and the default shared preferences.
 */
package pl.syrevel.mobile.battery.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import pl.syrevel.mobile.battery.BatteryBroadcast;
import pl.syrevel.mobile.battery.R;
import pl.syrevel.mobile.battery.core.BatteryUtils;

@RunWith(RobolectricTestRunner.class)
public class BatteryWidgetTest {

	private Application app;
	private SharedPreferences prefs;
	private ShadowAppWidgetManager widgets;
	private int small, big;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Posted sticky before the widgets exist, so any later read of the battery state finds it.
		app.sendStickyBroadcast(BatteryBroadcast.charging());
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		widgets = shadowOf(AppWidgetManager.getInstance(app));
		small = widgets.createWidget(BatteryWidget.class, R.layout.battery_widget);
		big = widgets.createWidget(BatteryWidgetBig.class, R.layout.battery_widget_big);
	}

	private void update() {
		// Robolectric only queues started services, so each one is built and given one start
		// command here to redraw its widgets.
		Robolectric.buildService(BatteryWidget.UpdateService.class).create().startCommand(0, 1);
		Robolectric.buildService(BatteryWidgetBig.UpdateService.class).create().startCommand(0, 1);
	}

	private static int icon(View widget) {
		// Returns the resource id the widget's image drawable was created from, so icons compare
		// as ids from the icon tables.
		return shadowOf(((ImageView) widget.findViewById(R.id.img)).getDrawable()).getCreatedFromResId();
	}

	private static TextView text(View widget, int id) {
		return (TextView) widget.findViewById(id);
	}

	@Test
	public void eachProviderStartsItsServiceWhichDrawsTheBattery() {
		// Creating the widgets in setUp already queued one start for each provider, small first
		// and then big.
		assertEquals(BatteryWidget.UpdateService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(BatteryWidgetBig.UpdateService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		prefs.edit().putInt("widget_theme", 3).commit();
		update();
		for (int id : new int[] {small, big}) {
			View widget = widgets.getViewFor(id);
			assertEquals("57%", text(widget, R.id.text).getText().toString());
			assertEquals(BatteryUtils.BATTERY_ICONS_LIGHT[3][4], icon(widget));
			// The raw temperature 253 shows in whole degrees as 25°C, where the notification shows
			// 25.3°C.
			assertEquals("25°C", text(widget, R.id.temperature).getText().toString());
		}
	}

	@Test
	public void settingsHideTextAndTemperatureOrShowFahrenheit() {
		prefs.edit().putBoolean(BatteryUtils.PREF_KEY_TEXT_VISIBLE, false)
				.putBoolean(BatteryUtils.PREF_KEY_TEMPERATURE_MODE, false).commit();
		update();
		View widget = widgets.getViewFor(small);
		assertFalse(text(widget, R.id.text).getVisibility() == View.VISIBLE);
		assertTrue(text(widget, R.id.temperature).getVisibility() == View.VISIBLE);
		// 25.3°C is 77.54°F, shown here in whole degrees as 77°F; hiding the level text leaves the
		// temperature visible.
		assertEquals("77°F", text(widget, R.id.temperature).getText().toString());

		prefs.edit().putBoolean(BatteryUtils.PREF_KEY_TEMPERATURE_VISIBLE, false).commit();
		update();
		// Both widget kinds read the same preferences, so the hidden temperature can be checked on
		// the big one.
		assertFalse(text(widgets.getViewFor(big), R.id.temperature).getVisibility() == View.VISIBLE);
	}
}
