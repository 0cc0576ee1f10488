/*
 * Hands the running StatusService instance to same-process clients; onBind returns this binder and
 * StatusServiceConnection unwraps it.
 */
package pl.syrevel.mobile.battery.statusbar;

import android.os.Binder;

public class StatusBinder extends Binder {
	
	final StatusService service;
	
	public StatusBinder(StatusService statusService) {
		service = statusService;
	}
	
	public StatusService getService() {
		return service;
	}
}
