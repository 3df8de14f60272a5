// Stand-in for Google Mobile Ads' LoadAdError (the error handed to onAdFailedToLoad).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
