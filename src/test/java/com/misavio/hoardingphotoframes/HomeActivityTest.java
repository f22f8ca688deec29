/*
 * Drives HomeActivity under Robolectric through its start-up, its answer to the permission
 * request, its buttons, its store links and the back button. Each test builds a fresh activity
 * with open(), then reads what it started, asked for or stored through the Robolectric shadows and
 * the Screens helpers. The emulated system records the permission request but gives no answer, so
 * the tests pass results back by hand under request code 1.
 */
package com.misavio.hoardingphotoframes;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

import static com.misavio.hoardingphotoframes.Screens.click;
import static com.misavio.hoardingphotoframes.Screens.nextStarted;
import static com.misavio.hoardingphotoframes.Screens.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * setup() runs create, start, post-create, resume and visible, so the activity is on screen
     * just as after a real launch.
     */
    private HomeActivity open() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void startAsksForPermissionsAndMakesThePictureFolder() {
        HomeActivity home = open();
        // Only the most recent request is kept, which here is the one made during start-up.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                request.requestedPermissions);
        // The test expects picFolder under the public Pictures folder to exist once start-up is
        // done.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "picFolder").isDirectory());

        // Both answers are denied, which must raise the dialog titled "Sorry, Permissions
        // Denied.".
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        home.onRequestPermissionsResult(1, request.requestedPermissions, denied);
        assertEquals("Sorry, Permissions Denied.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void grantingEveryPermissionShowsNoDialog() {
        HomeActivity home = open();
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // Passing back the very array the activity asked for keeps permission names and results
        // aligned index by index.
        home.onRequestPermissionsResult(1, shadowOf(home).getLastRequestedPermission().requestedPermissions, granted);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aPermissionDeniedBeforeIsJudgedByItsNewAnswer() {
        // Marks CAMERA as refused once before, so the activity would be told to show a rationale;
        // the test then checks that the dialog still depends only on the results passed in.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        HomeActivity home = open();
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        home.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A single denial among the two answers is enough to bring up the dialog.
        home.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Sorry, Permissions Denied.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void eachOpeningIsCountedForTheRatingPrompt() {
        // Each start adds one to the "posi" preference. Robolectric resets preferences between
        // tests, so two starts leave exactly 2.
        open();
        open();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("posi", 0));
    }

    @Test
    public void linksOpenTheirScreens() {
        HomeActivity home = open();
        // click idles the main looper, so the started intent is already queued when nextStarted
        // pops it. Each check therefore reads the intent from the click just before it.
        click(home.photoButton);
        assertEquals(SelectphotoActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(home.viewButton);
        assertEquals(ViewActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Robolectric does not check by default whether an intent has a handler, so the market
        // links count as handled and are the intents recorded.
        click(home.moreAppsButton);
        assertEquals("market://search?q=pub:Sample+Studio", nextStarted().getDataString());
        click(home.appHubButton);
        assertEquals("market://details?id=com.misavio.hoardingphotoframes", nextStarted().getDataString());
    }

    @Test
    public void storeLinksOpenTheWebPageWhenNoStoreAppAnswers() {
        HomeActivity home = open();
        // With checking on, starting an intent that nothing handles fails. Only the browser
        // registered below answers http, so the store buttons must fall back to their web
        // addresses.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        // A fake browser activity with a VIEW filter for http URIs. That is the only kind of link
        // that can now be resolved.
        ComponentName browser = new ComponentName("browser", "browser.Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        packages.addIntentFilterForActivity(browser, web);
        click(home.appHubButton);
        assertEquals("http://play.google.com/store/apps/details?id=com.misavio.hoardingphotoframes",
                nextStarted().getDataString());
        click(home.moreAppsButton);
        assertEquals("http://play.google.com/store/search?q=pub:Sample+Studio", nextStarted().getDataString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        HomeActivity home = open();
        // Back does not leave at once; it opens a confirmation dialog.
        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(exit).getMessage());
        // The negative button closes the dialog and leaves the activity running.
        press(exit, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // The second back shows a new dialog, so the latest one is fetched again instead of
        // reusing exit.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // The positive button sends the user to the home screen and finishes the activity.
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(home.isFinishing());
    }
}
