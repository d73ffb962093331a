/* Stand-in for Google Play services, which are not to be had here. */
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
