package pl.syrevel.mobile.battery.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import pl.syrevel.mobile.battery.view.InfoDialog;

/**
 * Listener invoked when user clicks on Achieve button in promotional dialog. It opens
 * Achieve page in the store, disables the promo and closes the dialog.
 */
class PromoOpenListener implements View.OnClickListener 
{
    /**
     * Context of dialog.
     */
    private final Context context;

    /**
     * Dialog to close.
     */
    private final InfoDialog dialog;
    
    /**
     * Creates new instance of listener by passing initialization data to internal fields.
     * 
     * @param context Context used for starting activity and accessing preferences.
     * @param dialogToClose Dialog to close.
     */
    PromoOpenListener(Context context, InfoDialog dialogToClose) {
        this.context = context;
        dialog = dialogToClose;
    }

    /**
     * Opens Achieve on Google Play Store.
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View v) {
        // With no app for the market URI, a toast tells so and the promo is still answered.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
                Uri.parse("market://details?id=pl.syrevel.achieve.productivity.timer"));
        BatteryUtils.startActivityOrToast(context, browserIntent);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Clearing this flag makes showAchievePromo skip the dialog from now on.
        editor.putBoolean(PromoDialogs.PREF_KEY_ACHIEVE_PROMO, false);
        editor.commit();
        // dismiss is used here, while the "No, thanks" listener uses cancel.
        dialog.dismiss();
    }
}
