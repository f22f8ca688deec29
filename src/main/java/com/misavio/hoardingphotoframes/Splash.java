/*
 * First screen of the app: on a first launch it shows a Lets go button plus terms and privacy
 * links, and on later launches it hides them and moves on by itself. Both paths go through
 * proceedToHome, which shows a progress dialog and posts a delayed task that closes the splash and
 * opens HomeActivity. The isfirst preference, read once in onCreate, decides which path runs, and
 * the Lets go click sets it to false for later launches. The permission result either proceeds or
 * shows a dialog, and the interstitial callbacks only record whether an ad loaded.
 */
package com.misavio.hoardingphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.misavio.hoardingphotoframes.ads.AdConfig;

import java.util.ArrayList;
import java.util.List;

public class Splash extends Activity implements InterstitialAdListener {

    /**
     * Milliseconds the progress dialog stays up before HomeActivity opens, so 4000 means four
     * seconds.
     */
    private final int splashDelay = 4000;
    public static Boolean debugMode = false;
    boolean adLoaded = false;
    static int counter = 0;
    SharedPreferences preferences;
    Button letsGoButton;
    TextView termsButton, privacyButton;
    /**
     * Copied from the isfirst preference once in onCreate; the Lets go handler changes the stored
     * preference but not this field, so it stays true for the rest of that screen's life.
     */
    boolean firstLaunch;
    private Myapp app;
    SharedPreferences.Editor editor;
    /**
     * Created empty in onCreate; onRequestPermissionsResult compares the granted count against its
     * size.
     */
    List<String> permissions;
    ProgressDialog progressDialog;
    /** Runs the delayed move to HomeActivity; onDestroy drops it if the splash goes first. */
    final Handler handler = new Handler();

    public void showPermissionDeniedDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(Splash.this);
        alert.setTitle("Sorry, Permissions Denied.");
        alert.setMessage(
                "Sorry, This app may not work properly with out permissions. Please re-open the app & accept those permissions."
        );
        alert.setCancelable(false);
        alert.setNeutralButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface arg0,
                            int arg1) {
                        // On a first launch, OK only closes the dialog and leaves the user on the
                        // splash with the Lets go button.
                        if (!firstLaunch) {
                            Intent i = new Intent(getBaseContext(),
                                    HomeActivity.class);
                            startActivity(i);
                        }
                    }
                });
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {

        switch (requestCode) {
            case 1: {
                int count = 0;
                // Results are counted only when their number matches the list; otherwise count
                // stays 0. Example: two permissions with results granted and denied give count 1,
                // which differs from 2, so the denied dialog appears. With an empty list and no
                // results, 0 equals 0 and the code proceeds.
                if (grantResults.length == this.permissions.size()) {
                    for (int i = 0; i < this.permissions.size(); i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            count++;
                        }
                    }
                }
                if (count == this.permissions.size()) {

                    // A first launch does not move on here; the user still has to tap Lets go.
                    if (!firstLaunch) {
                        try {
                            proceedToHome();
                        } catch (Exception e) {
                        }
                    }
                } else {
                    showPermissionDeniedDialog();
                }
                break;
            }
        }
    }

    public void showWebPage(String url, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Splash.this);
        builder.setTitle(title);
        WebView wv = new WebView(this);
        wv.loadUrl(url);
        // Returning true after loading the link in this same view keeps followed links inside the
        // dialog instead of handing them to another app.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(
                    WebView view,
                    String url) {
                view.loadUrl(url);
                return true;
            }
        });
        builder.setView(wv);
        builder.setNeutralButton(
                "Close",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        dialog.dismiss();
                    }
                }
        );
        builder.show();
    }

    public void showProgress() {
        // A second tap of "Lets go" must not leave the first dialog on screen.
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading....");
        progressDialog.show();
    }

    public void hideProgress() {
        progressDialog.dismiss();
    }

    public void proceedToHome() {
        showProgress();
        // After splashDelay the task closes the progress dialog, finishes the splash so Back does
        // not return to it, and opens HomeActivity.
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        finish();
                        Intent intent = new Intent
                                (
                                        Splash.this,
                                        AdConfig.isAdAllowed(getApplicationContext()) ?
                                                HomeActivity.class :
                                                HomeActivity.class
                                );
                        startActivity(intent);
                    }
                },
                splashDelay
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        permissions = new ArrayList<String>();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        letsGoButton = findViewById(R.id.letsgo);
        termsButton = findViewById(R.id.terms_and_conditions);
        privacyButton = findViewById(R.id.privacy);
        firstLaunch = preferences.getBoolean("isfirst", true);
        app = (Myapp) getApplication();
        letsGoButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // commit writes synchronously, so the flag is stored before the delayed
                        // move starts; the next launch then reads false and skips the buttons.
                        editor = preferences.edit();
                        editor.putBoolean("isfirst", false);
                        editor.commit();
                        proceedToHome();
                    }
                }
        );
        termsButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            showWebPage(
                                    "http://www.photoapps.example/terms-and-conditions.html",
                                    "Terms and Conditions"
                            );
                        } catch (Exception e) {
                        }
                    }
                }
        );
        privacyButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            showWebPage(
                                    "http://www.photoapps.example/privacy-policy.html",
                                    "Privacy Policy"
                            );
                        } catch (Exception e) {
                        }
                    }
                }
        );
        // Both SDK branches hide the three buttons exactly when firstLaunch is false, so a
        // returning user sees only the splash layout and the progress dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !firstLaunch) {
            letsGoButton.setVisibility(View.GONE);
            termsButton.setVisibility(View.GONE);
            privacyButton.setVisibility(View.GONE);
        } else {
            if (!firstLaunch) {
                letsGoButton.setVisibility(View.GONE);
                termsButton.setVisibility(View.GONE);
                privacyButton.setVisibility(View.GONE);
            }
        }
        // Returning users are sent on automatically; first-time users wait for Lets go.
        if (!firstLaunch) {
            proceedToHome();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // adLoaded records the outcome of the latest interstitial load: false on error, true on
        // success.
        adLoaded = false;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adLoaded = true;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
