package pl.syrevel.mobile.battery.widget;

import pl.syrevel.mobile.battery.R;

/**
 * Big home-screen widget: the small one's code with a larger layout.
 */
public class BatteryWidgetBig extends BatteryWidget {

	public BatteryWidgetBig() {
		updateService = UpdateService.class;
	}

	public static class UpdateService extends BatteryWidget.UpdateService {
		public UpdateService() {
			super(BatteryWidgetBig.class, R.layout.battery_widget_big);
		}
	}
}
