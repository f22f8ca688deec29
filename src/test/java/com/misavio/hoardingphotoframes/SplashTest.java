/*
 * Drives Splash under Robolectric, where the saved "isfirst" preference decides two things:
 * whether the Lets go, terms and privacy buttons show, and whether Home opens by itself.
 * Main-looper time is advanced by hand, so each delay can be checked to the millisecond. The terms
 * and privacy pages and the permission-denied dialog are checked too.
 */
package com.misavio.hoardingphotoframes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.misavio.hoardingphotoframes.Screens.click;
import static com.misavio.hoardingphotoframes.Screens.nextStarted;
import static com.misavio.hoardingphotoframes.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Starts Splash with the package's launcher intent and runs it through setup, so each test
     * sees it as a resumed, visible activity.
     */
    private Splash launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(Splash.class, intent).setup().get();
    }

    /**
     * A launch after "Lets go" was pressed once.
     */
    private Splash launchAgain() {
        // commit writes at once, so the flag is stored before Splash reads it when created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("isfirst", false).commit();
        return launch();
    }

    @Test
    public void firstLaunchWaitsForLetsGoThenOpensHomeAfterFourSeconds() {
        Splash splash = launch();
        assertEquals(View.VISIBLE, splash.letsGoButton.getVisibility());
        assertEquals(View.VISIBLE, splash.termsButton.getVisibility());
        assertEquals(View.VISIBLE, splash.privacyButton.getVisibility());
        // Five idle seconds start nothing: before Lets go is pressed, the first launch never moves
        // on by itself.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(nextStarted());

        click(splash.letsGoButton);
        // Pressing must store isfirst as false; true is the read default, so the check fails if
        // nothing was written.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("isfirst", true));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());

        // 3900 plus 100 milliseconds places Home's start at exactly four seconds after the press,
        // and not before.
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Once Home starts, Splash finishes and the progress dialog is closed.
        assertTrue(splash.isFinishing());
        assertFalse(progress.isShowing());
    }

    @Test
    public void laterLaunchHidesTheButtonsAndMovesOn() {
        // With isfirst already false, the buttons are gone and four idle seconds reach Home
        // without any press.
        Splash splash = launchAgain();
        assertEquals(View.GONE, splash.letsGoButton.getVisibility());
        assertEquals(View.GONE, splash.termsButton.getVisibility());
        assertEquals(View.GONE, splash.privacyButton.getVisibility());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void termsAndPrivacyOpenTheirPagesInADialog() {
        Splash splash = launch();
        click(splash.termsButton);
        assertPage("http://www.photoapps.example/terms-and-conditions.html");
        click(splash.privacyButton);
        assertPage("http://www.photoapps.example/privacy-policy.html");
    }

    /**
     * Checks that the newest alert dialog shows a WebView that loaded the given address, then that
     * its neutral button closes it.
     */
    private static void assertPage(String url) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        WebView page = (WebView) shadowOf(dialog).getView();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        press(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void permissionResultNeedsEveryRequestedPermission() {
        // The result grants the first of the two recorded permissions and denies the second, so
        // one denial is enough to bring up the apology dialog.
        Splash splash = launchAgain();
        splash.permissions.add("android.permission.CAMERA");
        splash.permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        splash.onRequestPermissionsResult(1, new String[0],
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sorry, Permissions Denied.", shadowOf(denied).getTitle());
        // The intent returned here is dropped so the check below concerns what the neutral button
        // starts.
        nextStarted();
        press(denied, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
