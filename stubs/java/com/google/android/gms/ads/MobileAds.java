// Stand-in for Google Mobile Ads' MobileAds (not served at a fitting version): initialize and the request configuration.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static Context appContext;
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
