// Stand-in for the ad service SDK (not served by any registry): a banner that is a blank 50dp placeholder view; loading fetches nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * context.getResources().getDisplayMetrics().density)));
    }

    /**
     * Fetches nothing; the SDK loads over the network.
     */
    public void loadAd() {
    }
}
