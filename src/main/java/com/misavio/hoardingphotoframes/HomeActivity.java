/*
 * Home screen that routes to taking or choosing a photo, viewing saved work, the publisher's store
 * listing and this app's store page. onCreate counts launches in default preferences, creates a
 * public pictures folder, loads a banner ad, reads the ad flag into a static field and wires the
 * four buttons. Its last step asks for storage and camera permissions. The answer to that request
 * comes back through onRequestPermissionsResult under request code 1, which shows a dialog if any
 * permission was refused. Back presses go through an exit dialog instead of closing straight away.
 */
package com.misavio.hoardingphotoframes;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.misavio.hoardingphotoframes.ads.AdConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity implements InterstitialAdListener{

    // Facebook Ads Required variables
    private InterstitialAd interstitialAd;

    /**
     * Banner ad loaded in onCreate. A failure there is caught and printed, so the rest of setup
     * still runs.
     */
    AdView bannerAd;

    ImageView photoButton;
    ImageView viewButton;
    ImageView moreAppsButton;
    ImageView appHubButton;

    /**
     * Names of refused permissions, filled by requestPermissions. It is created in onCreate before
     * that call, and calling requestPermissions earlier would fail on a null list.
     */
    List<String> deniedPermissions;

    static String APP_NAME_KEY = "appname";
    static String APP_ICON_KEY = "appimage";

    static String APP_PACKAGE_KEY = "apppackage";
    static String APP_IMAGE_KEY = "appimage";
    SharedPreferences preferences;

    /**
     * Static, so other activities read and write this value through the class, not through an
     * instance.
     */
    public static int selectedIndex;
    /**
     * Filled from AdConfig on every onCreate, so it reflects the ad setting at the time Home was
     * last created.
     */
    public static Boolean adAllowed;

    public static String facebookUrl = "https://www.facebook.com/SampleStudio";

    public static String extraText = "";
    public static Boolean enabled = true;

    /**
     * Adds permText to permissionsNeeded whenever it is not granted. Returns false only when it is
     * not granted and the system says no rationale should be shown, which is the case both on a
     * first request and after "don't ask again". A granted permission always returns true and adds
     * nothing.
     */
    private boolean checkPermission(List<String> permissionsNeeded, String permText) {
        int result = ContextCompat.checkSelfPermission(this, permText);
        if (result != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(permText);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permText)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects the missing permissions and asks for all of them in one system request.
     */
    private void requestPermissions() {

        List<String> permissionsNeeded = new ArrayList<>();
        if (!checkPermission(permissionsNeeded, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            deniedPermissions.add("WRITE_EXTERNAL_STORAGE");
        }

        if (!checkPermission(permissionsNeeded, Manifest.permission.CAMERA)) {
            deniedPermissions.add("CAMERA");
        }

        // Nothing is missing, so no request is made and onRequestPermissionsResult is not called.
        if (permissionsNeeded.size() <= 0)
            return;

        if (deniedPermissions.size() > 0) {

            String message = "You need to grant access to " + deniedPermissions.get(0);

            for (int i = 1; i < deniedPermissions.size(); i++) {

                message = message + ", " + deniedPermissions.get(i);
            }
        }

        // Request code 1 is the value the case in onRequestPermissionsResult matches.
        ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 1);
    }

    /**
     * "Yes" first sends the user to the launcher and then ends this process. "No" only closes the
     * dialog.
     */
    public void showExitDialog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(HomeActivity.this);

        alert.setTitle("Exit");
        alert.setMessage("Do you want to exit?");

        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The home intent is started before the process ends, so the user lands on the
                // launcher rather than on an earlier screen of this app.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);

                try {
                    android.os.Process.killProcess(android.os.Process.myPid());
                } catch (Exception ex) {

                }

                HomeActivity.this.finish();
            }
        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = alert.create();
        dialog.show();
    }

    /**
     * Not cancelable, so only the OK button closes it. It only informs the user and does not ask
     * for the permissions again.
     */
    public void showPermissionDeniedDialog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(HomeActivity.this);

        alert.setTitle("Sorry, Permissions Denied.");
        alert.setMessage("Sorry, This app may not work properly with out permissions. Please re-open the app & accept those permissions.");

        alert.setCancelable(false);
        alert.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = alert.create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Null check, because the interstitial is only destroyed if one was created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Called when the interstitial fails to load.
        AdConfig.isAdAllowed(this.getApplicationContext());
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Counts only the permissions that were granted. If the two arrays differ in
                // length, the count stays 0.
                int grantedPermissionsCount = 0;

                // If request is cancelled, the result arrays are empty. The results answer the
                // permissions asked for, which include any that was refused before.
                if (grantResults.length == permissions.length) {

                    for (int i = 0; i < permissions.length; i++) {

                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            grantedPermissionsCount++;
                        }
                    }
                }

                // A cancelled request gives 0 against 0, and no dialog is shown.
                if (grantedPermissionsCount != permissions.length) {
                    // For example, if storage is granted and camera is refused, the count is 1
                    // against 2 and the dialog appears.
                    showPermissionDeniedDialog();
                }

                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {
            // Wrapped in try so a layout failure doesn't end onCreate here. The later findViewById
            // calls depend on this layout.
            setContentView(R.layout.home);

        } catch (Exception e) {

        }
        try {

            preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            int s = preferences.getInt("posi", 0);
            // Counts the times Home opened; a save asks for a rating while the count is 2 to 40.
            preferences.edit().putInt("posi", s + 1).commit();
        } catch (Exception e) {

        }

        // Folder under the shared Pictures directory. mkdirs also creates missing parents and
        // simply returns false if the folder already exists, so repeated launches do no harm.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/picFolder/";
        File f = new File(path);
        f.mkdirs();

        try {

            bannerAd = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            bannerAd.loadAd(adRequest);
        } catch (Exception exe) {

            exe.printStackTrace();
        }

        // Must come before requestPermissions at the end of onCreate, which adds to this list.
        deniedPermissions = new ArrayList<>();

        photoButton = findViewById(R.id.photo);
        viewButton = findViewById(R.id.view);
        moreAppsButton = findViewById(R.id.moreapp);
        appHubButton = findViewById(R.id.appHub);

        // The same colour is set on the photo-selection screen's bar.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#d3ff00")));
        getSupportActionBar().setHomeButtonEnabled(true);

        // fetching the value of ad Allowed
        adAllowed = AdConfig.isAdAllowed(this.getApplicationContext());

        // Opens the photo picker screen, the first step before choosing a frame.
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(HomeActivity.this.getApplicationContext(), SelectphotoActivity.class);
                HomeActivity.this.startActivity(intent);
            }
        });

        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(HomeActivity.this.getApplicationContext(), ViewActivity.class);
                HomeActivity.this.startActivity(intent);
            }
        });

        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries the store app's market: scheme first. If no app handles it, the same
                // search opens as a web page.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio"));
                try {
                    HomeActivity.this.startActivity(i);
                } catch (ActivityNotFoundException e) {

                    HomeActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Sample+Studio")));
                }

            }
        });

        appHubButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Opens this app's own store page, using the package name at runtime.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                // NO_HISTORY keeps the store screen out of the back stack. NEW_DOCUMENT together
                // with MULTIPLE_TASK opens it in a separate task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {

                    startActivity(intent);
                } catch (ActivityNotFoundException e) {

                    // Web fallback for when no app handles market: links. This second
                    // startActivity is not guarded.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                    startActivity(intent);
                }

            }
        });


        // Requesting Permission
        requestPermissions();
    }
}
