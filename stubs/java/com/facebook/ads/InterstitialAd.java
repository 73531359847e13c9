// Stand-in for the ad network's SDK (not rebuilt here): no ad ever loads;
// loadAd reports an error to the listener.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Calls back at once, inside loadAd, unlike the SDK, which loads asynchronously.
        listener.onError(this, new AdError("No ad network here"));
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
