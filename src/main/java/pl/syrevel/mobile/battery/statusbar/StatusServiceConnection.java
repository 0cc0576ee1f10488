/*
 * Holds the StatusService instance while a bind is connected and clears it on disconnect; a null
 * value makes StatusPreference.ensureServiceRunning fall back to startService.
 */
package pl.syrevel.mobile.battery.statusbar;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class StatusServiceConnection implements ServiceConnection {
	
	public StatusService service;

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		// The cast holds only for the same-process StatusBinder returned by onBind.
		service = ((StatusBinder) binder).getService();
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {
		service = null;
	}
}
