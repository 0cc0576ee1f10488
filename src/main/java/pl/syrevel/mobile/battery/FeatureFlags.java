/*
 * Holds constant switches. debugMode is fixed at false and cannot change at run time.
 */
package pl.syrevel.mobile.battery;

public final class FeatureFlags {

	public static final boolean debugMode = false;

}
