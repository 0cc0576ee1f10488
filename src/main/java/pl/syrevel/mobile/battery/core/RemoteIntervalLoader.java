package pl.syrevel.mobile.battery.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

/**
 * Helper able to read an interval value from a remote text file.
 */
public class RemoteIntervalLoader 
{
    public static final String PREF_KEY_AD_TIMER = "dgddfdasddfsdfsd";
    
    /**
     * Number of milliseconds in one second.
     */
    public static final long ONE_SECOND_MS = 1000;

    /**
     * Number of milliseconds in one minute.
     */
    public static final long ONE_MINUTE_MS = ONE_SECOND_MS * 60;

    /**
     * Number of milliseconds in one hour.
     */
    public static final long ONE_HOUR_MS = ONE_MINUTE_MS * 60;

    private static long lastFetchTime;

    /**
     * Reads a boolean flag from preferences and discards the result.
     * 
     * @param context Context used for accessing preferences.
     */
    public static void readRefreshEnabled(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.getBoolean("sdfdfsadfdfgxfgg", true);
    }
    
    /**
     * Draws a random number and, if the preference flag is set, computes its remainder
     * modulo 3.
     * 
     * @param context Context used for accessing preferences.
     */
    public static void rollRandomBucket(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean randomRefreshMode = preferences.getBoolean("sdfdfsadfdfgxfgg", true);
        int bucket = new Random().nextInt(100) + 1;
        if(randomRefreshMode) {
            int remainder = bucket % 3;  
        }
    }
    
    /**
     * Reads interval value from server.
     * 
     * @return Interval read from server, or 60 when it cannot be read.
     */
    private static long fetchIntervalFromServer(Context context) {
        // 60 is returned whenever the server value cannot be obtained.
        long promoInterval = 60;

        URL url;
        URLConnection connection;
        try {
            url = new URL("https://downloads.example/ads/ts.txt");
            connection = url.openConnection();
            InputStream is = connection.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            
            try  {
                // Only the first line is parsed. An empty response makes readLine return null, and
                // the parse throws, which is caught below.
                promoInterval = Long.parseLong(in.readLine());
            } finally {
                try {
                    is.close();
                } catch (IOException e) { 
                    // A failure while closing returns 60 even if a value was already parsed.
                    return 60;
                }
            }
        } catch (MalformedURLException e1) {
        } catch (IOException e) {
        } catch (Exception e) {          
        }

        return promoInterval;
    }
    
}
