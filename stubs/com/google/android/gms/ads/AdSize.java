// Stand-in for the Google Mobile Ads banner sizes.
package com.google.android.gms.ads;

public enum AdSize {
    /**
     * Google's AdSize is a class.
     */
    BANNER
}
