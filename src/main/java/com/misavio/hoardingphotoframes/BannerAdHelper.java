/*
 * Shows a banner ad in an activity, trying a Facebook Audience Network banner first and switching
 * to an AdMob banner if that fails. loadFacebookBanner builds the Facebook view, attaches it to
 * the activity's topmainlay layout and starts the load. Its error callback and its own exception
 * handler both call loadAdMobBanner, which loads into the adView already present in the layout.
 * Each helper keeps the two views in fields, and callers create a fresh helper for each activity.
 */
package com.misavio.hoardingphotoframes;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BannerAdHelper {
    /**
     * Set only by loadAdMobBanner, taken from the activity's layout rather than created here.
     */
    AdView adMobView;
    com.facebook.ads.AdView facebookView;

    public BannerAdHelper() {
    }

    public void loadAdMobBanner(Activity activity) {
        try {
            // An activity without an adView view gets null here; the exception that follows is
            // caught below, so no banner appears and nothing is thrown to the caller.
            adMobView = activity.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adMobView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Falls back to the AdMob banner when the Facebook banner cannot be shown.
    public void loadFacebookBanner(
            Context context,
            final Activity activity) {
        try {
            facebookView = new com.facebook.ads.AdView(
                    context,
                    "YOUR_FACEBOOK_BANNER_PLACEMENT_ID",
                    AdSize.BANNER_HEIGHT_50
            );
            RelativeLayout relativeLayout = activity.findViewById(R.id.topmainlay);
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            relativeLayout.addView(facebookView, adParams);
            facebookView.setAdListener(
                    new AdListener() {
                        @Override
                        public void onError(
                                Ad ad,
                                AdError adError) {
                            // Runs when the Facebook load fails, so the AdMob banner takes over in
                            // the same activity.
                            loadAdMobBanner(activity);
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
                    }
            );
            facebookView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            loadAdMobBanner(activity);
        }
    }
}
