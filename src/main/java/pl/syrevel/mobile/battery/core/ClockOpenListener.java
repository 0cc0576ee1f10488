package pl.syrevel.mobile.battery.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import pl.syrevel.mobile.battery.view.InfoDialog;

/**
 * Handles the positive button of the Hobbit's Clock promo by opening its store page.
 */
class ClockOpenListener implements View.OnClickListener 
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
    ClockOpenListener(Context context, InfoDialog dialogToClose) {
        this.context = context;
        dialog = dialogToClose;
    }

    /**
     * Launches clock on Google Play Store.
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
                Uri.parse("market://details?id=pl.syrevel.mobile.hobbit.analog.alarm.clock"));
        // With no app for the market URI, a toast tells so and the promo is still answered.
        BatteryUtils.startActivityOrToast(context, browserIntent);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Once this is false, showHobbitPromo stops showing the dialog.
        editor.putBoolean(PromoDialogs.PREF_KEY_HOBBIT_PROMO, false);
        editor.commit();
        dialog.dismiss();
    }
}
