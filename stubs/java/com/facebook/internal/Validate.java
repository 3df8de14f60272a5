// Stand-in for the Facebook SDK's Validate: the SDK stand-in is always initialised.
package com.facebook.internal;

public final class Validate {
    private Validate() {}

    public static void sdkInitialized() {
        // nothing to check: the stand-in needs no initialisation
    }
}
