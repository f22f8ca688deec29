package com.misavio.hoardingphotoframes.ads;

import android.content.Context;

import com.misavio.hoardingphotoframes.Splash;

/**
 * Says whether ads may show: always, unless Splash.debugMode is set.
 */
public class AdConfig {
    /**
     * Reads the flag on every call, so changing Splash.debugMode takes effect at once.
     */
    public static Boolean isAdAllowed(Context context) {
        return !Splash.debugMode;
    }
}
