package pl.syrevel.mobile.battery;

import android.view.View;

/**
 * Listener of EULA dialog button that shows license through the activity of its
 * owning listener.
 */
class EulaAcceptListener implements View.OnClickListener 
{
	/**
	 * Holder that has {@link DiscBatteryActivity} instance.
	 */
	final EulaButtonListener eulaListener;
	
	/**
	 * Creates new instance of listener by passing owning listener to
	 * {@link #eulaListener} internal field.
	 * 
	 * @param eulaListener Original listener that holds the activity.
	 */
	EulaAcceptListener(EulaButtonListener eulaListener) {
		// The activity is not stored here. It is read from eulaListener at click time, so both
		// listeners always refer to the same activity.
		this.eulaListener = eulaListener;
	}


	/**
	 * Invokes {@link DiscBatteryActivity#showLicense(boolean, boolean)} method, passing two
	 * parameters.
	 * @see EulaButtonListener#activity
	 */
	@Override
	public void onClick(View v) {
		// This only forwards the click. It neither closes the dialog nor changes any setting.
		eulaListener.activity.showLicense(true, true);
	}
}
