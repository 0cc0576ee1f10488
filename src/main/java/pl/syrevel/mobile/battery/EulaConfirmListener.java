/*
 * Positive-button handler of the EULA dialog. It reaches the activity through the
 * EulaClickListener that built it and calls showLicense(true, true).
 */
package pl.syrevel.mobile.battery;

import android.view.View;

class EulaConfirmListener implements View.OnClickListener {

	EulaConfirmListener(EulaClickListener parent) {
		eulaListener = parent;
	}

	final EulaClickListener eulaListener;
	public void onClick(View v) {
		eulaListener.activity.showLicense(true, true);
	}
}
