/*
 * Lets the launch run without a device. The shadow application only queues service intents, so the
 * test builds and drives each queued service itself. All output is read from the shadow dialog
 * list and the notification manager.
 */
package pl.syrevel.mobile.battery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under Robolectric, its host here; not a test, it asserts nothing. The battery
 * state of -Dbattery=level,scale,status,plugged,temperature,voltage,health,technology becomes the
 * sticky battery broadcast; the manifest's launcher activity starts as Android starts it, then the
 * services that the app started run, and the texts of the screen, its dialogs and the status bar
 * notification are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Fields are positional: the first seven are parsed as integers in the order of keys, and
		// the eighth is stored as a string. The default gives level 57 of scale 100, with 253 and
		// 4123 as the raw temperature and voltage extras.
		String[] state = System.getProperty("battery", "57,100,2,2,253,4123,2,Li-ion").split(",");
		String[] keys = {"level", "scale", "status", "plugged", "temperature", "voltage", "health"};
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("technology", state[7]);
		for (int i = 0; i < keys.length; i++)
			battery.putExtra(keys[i], Integer.parseInt(state[i]));
		Application app = RuntimeEnvironment.getApplication();
		// Sent sticky, so any receiver the app later registers for this action gets the last
		// battery state at once.
		app.sendStickyBroadcast(battery);

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		View screen = Robolectric.buildActivity(activityClass, launch).setup().get().getWindow().getDecorView();

		Intent started;
		// Pops one queued start at a time and runs it through create and a single start command. A
		// service started from another service's start command joins the queue and runs in the
		// same loop, which ends when the queue is empty.
		while ((started = shadowOf(app).getNextStartedService()) != null)
			Robolectric.buildService((Class<? extends Service>) Class.forName(started.getComponent().getClassName()), started)
					.create().startCommand(0, 1);
		ShadowLooper.idleMainLooper();

		System.out.println("== " + activityClass.getSimpleName());
		print(screen);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			System.out.println("== dialog");
			print(dialog.getWindow().getDecorView());
		}
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (StatusBarNotification posted : shadowOf(notifications).getActiveNotifications()) {
			System.out.println("== notification " + posted.getId());
			print(posted.getNotification().contentView.apply(app, null));
		}
	}

	/**
	 * Walks the view tree depth first in child order and prints the text of each TextView, buttons
	 * included. An invisible or gone view is skipped together with all its children.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
