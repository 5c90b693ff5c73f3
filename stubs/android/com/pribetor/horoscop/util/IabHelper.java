// Stand-in for the in-app billing helper IabHelper (a billing service's client): answers
// unpaid unless a test sets a purchase with setPurchasedForTest.
package com.pribetor.horoscop.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {
    private static final Set<String> purchased = new HashSet<>();

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /** Test hook: marks a SKU as owned. */
    public static void setPurchasedForTest(String sku) {
        purchased.add(sku);
    }

    /** Test hook: back to nothing owned. */
    public static void clearPurchasesForTest() {
        purchased.clear();
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        post(() -> listener.onIabSetupFinished(new IabResult(0, "Facturare pregatita")));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List moreSkus,
                                    QueryInventoryFinishedListener listener) {
        post(() -> listener.onQueryInventoryFinished(new IabResult(0, "Inventar citit"),
                new Inventory(new HashSet<>(purchased))));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        post(() -> {
            if (purchased.contains(sku)) {
                listener.onIabPurchaseFinished(new IabResult(0, "Achizitie reusita"),
                        new Purchase());
            } else {
                listener.onIabPurchaseFinished(
                        new IabResult(4, "Achizitia nu este disponibila aici"), null);
            }
        });
    }

    /** No activity is started by the stand-in, so no result is ever its own. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }
}
