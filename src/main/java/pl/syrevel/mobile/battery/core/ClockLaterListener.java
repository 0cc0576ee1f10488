package pl.syrevel.mobile.battery.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import pl.syrevel.mobile.battery.view.InfoDialog;

/**
 * Handles "No, thanks" in the Hobbit's Clock promo. It disables the promo without opening the
 * store.
 */
class ClockLaterListener implements View.OnClickListener 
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
     * Creates new instance of listener.
     * 
     * @param context Context used for accessing preferences.
     * @param dialog Dialog that should be closed by listener.
     */
    ClockLaterListener(Context context, InfoDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }
    
    /**
     * Closes current dialog and remembers that user doesn't want to see promo anymore.
     * @see #dialog
     * @see #context
     */
    @Override
    public void onClick(View v) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // The key matches ClockOpenListener, so either answer hides the promo permanently.
        editor.putBoolean(PromoDialogs.PREF_KEY_HOBBIT_PROMO, false);
        editor.commit();
        // cancel triggers any cancel listener on the dialog, unlike dismiss in ClockOpenListener.
        dialog.cancel();
    }
}
