/*
 * Loads AdMob ads in two ways: an interstitial that is shown as soon as it finishes loading, and a
 * banner that is made visible once its ad arrives. showInterstitial keeps the interstitial in
 * static state, and its load callback calls displayInterstitial. showBanner works only on the
 * AdView the caller passes in.
 */
package com.pribetor.horoscop;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobHandler {

    private static final String banner_id="BANNER_AD_UNIT_ID_PLACEHOLDER";

    /**
     * showInterstitial replaces this on each call; showBanner builds its own local request
     * instead.
     */
    static AdRequest adRequest;

    private static final String TEST_DEVICE_ID="TEST_DEVICE_ID_PLACEHOLDER";

    private static InterstitialAd interstitial;
    private static final String interstitial_id="INTERSTITIAL_AD_UNIT_ID_PLACEHOLDER";

    /**
     * Each call creates a new InterstitialAd and replaces the previous one held in the static
     * field.
     */
    public static void showInterstitial(final Activity activity){

        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(interstitial_id);

        adRequest = new AdRequest.Builder()
                .addTestDevice(TEST_DEVICE_ID)
                .build();

        // Load ads into Interstitial Ads
        interstitial.loadAd(adRequest);

        // Prepare an Interstitial Ad Listener
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Call displayInterstitial() function
                displayInterstitial();
                super.onAdLoaded();
            }
        });

    }

    /**
     * showInterstitial must have run first, because interstitial is only assigned there. Until the
     * ad has loaded, this method does nothing.
     */
    public static void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    public static void showBanner(final AdView adView) {

        // Unlike the interstitial request, this one also marks the emulator as a test device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(TEST_DEVICE_ID)
                .build();

        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner is made visible only here, after an ad has loaded.
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

    }

}
