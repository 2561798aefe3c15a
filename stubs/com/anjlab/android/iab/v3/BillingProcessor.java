package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the anjlab in-app billing library's BillingProcessor (billing is a store
 * service that is not rebuilt here): it answers unpaid. Nothing is owned and every purchase flow
 * ends as cancelled by the user, unless a test's own call to grantForTest pays for a product.
 */
public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    /** The error code of a purchase flow the user left without paying. */
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    private static final Set<String> paid = new HashSet<>(), owned = new HashSet<>();

    private final IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    /** Test only: the user pays when the next purchase flow of productId runs. */
    public static void grantForTest(String productId) {
        paid.add(productId);
    }

    /** Test only: a new store account, nothing paid or owned. */
    public static void resetForTest() {
        paid.clear();
        owned.clear();
    }

    public void initialize() {
        handler.onBillingInitialized();
    }

    public boolean isPurchased(String productId) {
        return owned.contains(productId);
    }

    public boolean purchase(Activity activity, String productId) {
        if (!paid.remove(productId)) {
            handler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
            return false;
        }
        owned.add(productId);
        handler.onProductPurchased(productId, new PurchaseInfo());
        return true;
    }
}
