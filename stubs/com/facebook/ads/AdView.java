/*
 * Stand-in for the Facebook Audience Network ad SDK, which is not served here: no ad network
 * answers, so nothing is shown. Only the members that the app calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        // placementId and adSize are ignored here.
        super(context);
    }

    /**
     * No ad is shown, so the view takes no room.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No ad network answers here, so every load fails at once.
     */
    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, new AdError());
        }
    }
}
