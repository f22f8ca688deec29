/*
 * Theme picker screen: ten images in the theme layout each open MainActivity with their index, 0
 * through 9, as the pos extra. onCreate sets the layout, starts a banner through a new
 * BannerAdHelper, colors and enables the action bar, then wires one click listener per image. Each
 * click builds a new intent and bundle through openMainActivity, so nothing from a previous pick
 * carries over. onDestroy releases the interstitial field if it holds one.
 */
package com.misavio.hoardingphotoframes;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.InterstitialAd;

public class ThemeActivity extends AppCompatActivity {
    ImageView themeImage1, themeImage2, themeImage3, themeImage4, themeImage5, themeImage6, themeImage7, themeImage8, themeImage9, themeImage10;
    Bundle extras;
    private InterstitialAd interstitialAd;

    /**
     * extras is rebuilt on every call, so the field only ever holds the bundle of the most recent
     * pick.
     */
    public void openMainActivity(int pos) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        extras = new Bundle();
        extras.putInt("pos", pos);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout errors are swallowed here, so later findViewById calls can return null and the
        // guarded blocks that follow absorb the failures.
        try {
            setContentView(R.layout.theme);
        } catch (Exception e) {
        }
        try {
            // The banner is started after setContentView because the helper looks up topmainlay
            // and adView in the activity's layout.
            new BannerAdHelper().loadFacebookBanner(
                    getApplicationContext(),
                    this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            themeImage1 = findViewById(R.id.image1);
            themeImage2 = findViewById(R.id.image2);
            themeImage3 = findViewById(R.id.image3);
            themeImage4 = findViewById(R.id.image4);
            themeImage5 = findViewById(R.id.image5);
            themeImage6 = findViewById(R.id.image6);
            themeImage7 = findViewById(R.id.image7);
            themeImage8 = findViewById(R.id.image8);
            themeImage9 = findViewById(R.id.image9);
            themeImage10 = findViewById(R.id.image10);
        } catch (Exception e) {
        }
        // Color.parseColor reads the #RRGGBB string as an opaque color for the action bar
        // background.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#d3ff00")));
        getSupportActionBar().setHomeButtonEnabled(true);
        try {
            // All ten listeners share one try block, so an exception on one image, such as a
            // missing view, leaves that image and the later ones without a listener while the
            // earlier ones keep theirs.
            themeImage1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openMainActivity(0);
                }
            });
            themeImage2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openMainActivity(1);
                }
            });
            themeImage3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openMainActivity(2);
                }
            });
            themeImage4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openMainActivity(3);
                }
            });
            themeImage5.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openMainActivity(4);
                }
            });
            themeImage6.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openMainActivity(5);
                }
            });
            themeImage7.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openMainActivity(6);
                }
            });
            themeImage8.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openMainActivity(7);
                }
            });
            themeImage9.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openMainActivity(8);
                }
            });
            themeImage10.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openMainActivity(9);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // The null check lets the activity close normally when no interstitial was ever created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
