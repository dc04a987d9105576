/*
 * Keeps the placement ids of the app's ads and loads Audience Network banner and interstitial ads
 * through static state. A banner must be loaded with loadBanner before attachBanner places it in a
 * layout. showInterstitialAd loads an interstitial and shows it as soon as it arrives. The nested
 * Interstitial object reads the same static field, so it always answers for the interstitial that
 * was requested last.
 */
package unnamed;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

/**
 * Placement ids of the app's ads, the banner of the screen being opened, and the interstitial
 * that was last loaded.
 */
public final class AdManager {
    public static final String nativeIdMain = "native_main";
    public static final String nativeIdOptions = "native_options";
    public static final String bannerIdMain = "banner_main";
    public static final String bannerIdOptions = "banner_options";
    public static final String interstitialId = "interstitial";
    /**
     * Each showInterstitialAd call replaces this ad, and Interstitial reads it.
     */
    public static InterstitialAd interstitialAd;
    /** Answers for interstitialAd; there before any interstitial is loaded. */
    public static final Interstitial interstitial = new Interstitial();
    /**
     * This holds only the last banner loaded; each loadBanner call replaces it.
     */
    private static AdView banner;

    public static void loadBanner(Activity activity, String placementId) {
        banner = new AdView(activity, placementId);
        banner.loadAd();
    }

    public static void attachBanner(Activity activity, RelativeLayout container) {
        // loadBanner must have run first; otherwise banner is null.
        container.addView(banner);
    }

    public static void showInterstitialAd(Activity activity, String placementId) {
        interstitialAd = new InterstitialAd(activity, placementId);
        // Load errors, clicks and impressions are ignored; only a successful load has an effect.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown the moment it loads, so the caller does not call show itself.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    public static final class Interstitial {
        public boolean isReady() {
            // The null check covers the time before any interstitial has been requested.
            return interstitialAd != null && interstitialAd.isAdLoaded();
        }

        public void show() {
            // This has no null or load check, so callers should confirm isReady first.
            interstitialAd.show();
        }
    }
}
