// Stand-in for the ad service SDK (not served by any registry): an interstitial whose load reports success at once, no network; show() puts a blank full-screen placeholder over the screen.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class InterstitialAd implements Ad {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        // Answers at once, inside loadAd; the SDK loads asynchronously.
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(new View(context));
        dialog.show();
        return true;
    }

    public void destroy() {
        loaded = false;
    }
}
