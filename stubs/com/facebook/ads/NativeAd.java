// Stand-in for the ad service SDK (not served by any registry): a native ad whose load reports success at once, no network.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Loaded at once; the SDK loads asynchronously.
        listener.onAdLoaded(this);
    }

    public void destroy() {
    }
}
