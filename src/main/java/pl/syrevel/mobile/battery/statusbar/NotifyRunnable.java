/*
 * Posted on the service's handler, it shows the service's current notification under
 * NOTIFICATION_ID, then removes any further queued copies of itself.
 */
package pl.syrevel.mobile.battery.statusbar;

import android.util.Log;

class NotifyRunnable implements Runnable {
	
	final StatusService service;
	
	NotifyRunnable(StatusService statusService) {
		service = statusService;
	}
	
	@Override
	public void run() {
		
		Log.e("Statusbar", "notify");
		service.notificationManager.notify(StatusService.NOTIFICATION_ID, service.notification);
		service.handler.removeCallbacks(service.notifyRunnable);
	}
}
