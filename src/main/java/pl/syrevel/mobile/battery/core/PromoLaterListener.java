package pl.syrevel.mobile.battery.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import pl.syrevel.mobile.battery.view.InfoDialog;

/**
 * Handles "No, thanks" in the Achieve promo. It disables the promo for good without opening the
 * store.
 */
class PromoLaterListener implements View.OnClickListener 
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
    PromoLaterListener(Context context, InfoDialog dialog) {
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
        // The flag written here is the same one PromoOpenListener clears, so declining counts the
        // same as accepting.
        editor.putBoolean(PromoDialogs.PREF_KEY_ACHIEVE_PROMO, false);
        editor.commit();
        // cancel also triggers any cancel listener set on the dialog, which dismiss does not.
        dialog.cancel();
    }
}
