package com.misavio.hoardingphotoframes;

import android.app.Application;

/**
 * The application class named in the manifest; Splash casts getApplication() to it.
 */
public class Myapp extends Application {
}
