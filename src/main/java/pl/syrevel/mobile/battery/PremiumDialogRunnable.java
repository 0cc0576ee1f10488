/*
 * Builds the premium offer InfoDialog on the held DiscBatteryActivity, styled with
 * InfoDialogTheme, and shows it. The negative button goes to PremiumLaterListener and the positive
 * button to PremiumBuyListener. Each listener receives this runnable, to reach the activity, and
 * the dialog, so it can dismiss the dialog itself.
 */
package pl.syrevel.mobile.battery;

import pl.syrevel.mobile.battery.view.InfoDialog;

class PremiumDialogRunnable implements Runnable {

	PremiumDialogRunnable(DiscBatteryActivity parent) {
		activity = parent;
	}

	final DiscBatteryActivity activity;

	public void run() {
		final InfoDialog dialog = new InfoDialog(activity,
				R.style.InfoDialogTheme);
		dialog.setTitleText("Premium Battery is here!")
		.setMessageText(
		"Finally, Premium Battery Disc is Available in the Google Play Store.\nFor just 0.99$ (limited time sale) you get new color theme and remove ads.\n\nMore revolutionary features comming soon in Premium Version!");
		dialog.setNegativeText("No, thanks");
		dialog.setNegativeListener(new PremiumLaterListener(this,dialog));
		dialog.setPositiveText("Buy now!");
		dialog.setPositiveListener(new PremiumBuyListener(this,dialog));
		dialog.show();
	}
}
