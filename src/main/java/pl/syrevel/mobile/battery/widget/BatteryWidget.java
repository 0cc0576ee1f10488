/*
 * Keeps home-screen widgets showing the battery level, icon and temperature. The provider's
 * onUpdate only starts its update service. That service reads the current battery broadcast and
 * the preferences, builds one RemoteViews, pushes it to every widget id of its provider and then
 * stops itself. Subclasses swap in their own provider class and layout through the service's
 * second constructor, and their own service through the updateService field.
 */
package pl.syrevel.mobile.battery.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

import pl.syrevel.mobile.battery.R;
import pl.syrevel.mobile.battery.core.BatteryUtils;

/**
 * Small home-screen widget. Drawing is left to its UpdateService, which the settings, themes and
 * reset listeners also start after each change.
 */
public class BatteryWidget extends AppWidgetProvider {

	/**
	 * Service that draws this provider's widgets.
	 */
	Class<? extends Service> updateService = UpdateService.class;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// The ids are not passed on, since the service looks up all ids of its provider itself.
		context.startService(new Intent(context, updateService));
	}

	/**
	 * Draws every widget of its provider from the sticky battery broadcast, the theme and the
	 * settings flags, then stops.
	 */
	public static class UpdateService extends Service {

		private final Class<?> provider;
		private final int layout;

		/**
		 * The system creates services through a public no-argument constructor, so the small
		 * widget's values are fixed here.
		 */
		public UpdateService() {
			this(BatteryWidget.class, R.layout.battery_widget);
		}

		UpdateService(Class<?> provider, int layout) {
			this.provider = provider;
			this.layout = layout;
		}

		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			// With a null receiver this registers nothing and returns the last sticky battery
			// broadcast.
			Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			int level = BatteryUtils.percentOf(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
					battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
			// Tenths of a degree Celsius, shown in whole degrees.
			int temperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
			int theme = prefs.getInt(BatteryUtils.PREF_KEY_WIDGET_THEME, 0);

			RemoteViews views = new RemoteViews(getPackageName(), layout);
			views.setImageViewResource(R.id.img, BatteryUtils.BATTERY_ICONS_LIGHT[theme][BatteryUtils.levelIndex(level)]);
			views.setTextViewText(R.id.text, level + "%");
			views.setViewVisibility(R.id.text,
					prefs.getBoolean(BatteryUtils.PREF_KEY_TEXT_VISIBLE, true) ? View.VISIBLE : View.GONE);
			// Example: 253 gives 253 / 10 = 25, so "25°C", or 253 * 18 / 100 = 45, plus 32 = 77,
			// so "77°F"; the integer sums run before the string join because the expression is
			// read left to right.
			views.setTextViewText(R.id.temperature, prefs.getBoolean(BatteryUtils.PREF_KEY_TEMPERATURE_MODE, true)
					? temperature / 10 + "°C" : temperature * 18 / 100 + 32 + "°F");
			views.setViewVisibility(R.id.temperature,
					prefs.getBoolean(BatteryUtils.PREF_KEY_TEMPERATURE_VISIBLE, true) ? View.VISIBLE : View.GONE);
			AppWidgetManager manager = AppWidgetManager.getInstance(this);
			// Only widgets of this service's provider class get these views, so the big widget's
			// service never overwrites the small ones.
			manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(this, provider)), views);

			// Stops only if no newer start has arrived, and START_NOT_STICKY keeps a killed
			// service from being restarted without a new request.
			stopSelf(startId);
			return START_NOT_STICKY;
		}

		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}
	}
}
