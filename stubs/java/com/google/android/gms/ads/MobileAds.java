/*
 * Stand-in for Google Mobile Ads, an ad service that no package registry here serves: nothing is
 * initialised and no ad is fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
