package pl.syrevel.mobile.battery.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import pl.syrevel.mobile.battery.R;
import pl.syrevel.mobile.battery.view.InfoDialog;

/**
 * Class containing utility methods for showing promo dialogs. Methods contained in this
 * class are static and uses no initialization.
 */
public class PromoDialogs 
{
    /**
     * Preference key telling whether Hobbit's Clock promo may still be shown.
     */
    public static final String PREF_KEY_HOBBIT_PROMO = "dffdfsssdfsdgaaffgzc-hobbit";
    
    /**
     * Preference key telling whether Achieve promo may still be shown.
     */
    public static final String PREF_KEY_ACHIEVE_PROMO = "dsdsd3433dfds2df4g3df=f2d-35fafafa";

    /**
     * Shows Achieve promo dialog on API level 14 and newer, unless the user has already
     * dismissed it.
     * 
     * @param context Context in which dialog is shown.
     */
    public static void showAchievePromo(Context context) {
        // The Achieve promo is never shown below API level 14. The Hobbit promo has no such limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The flag defaults to true, so the promo appears until one of its buttons writes
            // false.
            boolean achievePromoAllowed = preferences.getBoolean(PREF_KEY_ACHIEVE_PROMO, true);
        
            if (achievePromoAllowed) {
                InfoDialog achievePromoDialog = new InfoDialog(context);
                achievePromoDialog.setIconResource(R.drawable.achieve_icon);
                achievePromoDialog.setTitleText("Increase Your Productivity!");
                achievePromoDialog.setMessageText("Get Your Things Done with Achieve - Productivity Timer!");
                achievePromoDialog.setPositiveText("Get Achieve App!");
                achievePromoDialog.setNegativeText("No, thanks");
                // Both buttons clear the same flag. Either way the dialog is shown only until the
                // user answers it once.
                achievePromoDialog.setPositiveListener(new PromoOpenListener(context, achievePromoDialog));
                achievePromoDialog.setNegativeListener(new PromoLaterListener(context, achievePromoDialog));
                // The attributes must be set back on the window for the 0.8 dim amount to take
                // effect.
                WindowManager.LayoutParams lp = achievePromoDialog.getWindow().getAttributes();
                lp.dimAmount=0.8f;
                achievePromoDialog.getWindow().setAttributes(lp);
                achievePromoDialog.show();
            }
        }
    }

    /**
     * Shows Hobbit's Clock promo dialog, unless the user has already dismissed it.
     * 
     * @param context Context in which dialog is shown.
     */
    public static void showHobbitPromo(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The flag defaults to true, so the dialog shows on every call until a button stores
        // false.
        boolean hobbitPromoAllowed = preferences.getBoolean(PREF_KEY_HOBBIT_PROMO, true);
        
        if (hobbitPromoAllowed) {        
            InfoDialog hobbitDialog = new InfoDialog(context);
            hobbitDialog.setIconResource(R.drawable.hobbit_clock);
            hobbitDialog.setTitleText("New Stylish App - Hobbit's Clock!");
            hobbitDialog.setMessageText("One of the most beautiful and elegant clock app on Google Play Store is available for free!");
            hobbitDialog.setPositiveText("Get Hobbit's Clock!");
            hobbitDialog.setNegativeText("No, thanks");
            // Both listeners clear PREF_KEY_HOBBIT_PROMO, so either answer stops the promo.
            hobbitDialog.setPositiveListener(new ClockOpenListener(context, hobbitDialog));
            hobbitDialog.setNegativeListener(new ClockLaterListener(context, hobbitDialog));
            WindowManager.LayoutParams lp = hobbitDialog.getWindow().getAttributes();
            lp.dimAmount=0.8f;
            hobbitDialog.getWindow().setAttributes(lp);
            hobbitDialog.show();
        }
    }
}
