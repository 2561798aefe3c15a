package com.anjlab.android.iab.v3;

/**
 * Stand-in for the anjlab in-app billing library's BillingProcessor (billing is a store
 * service that is not rebuilt here): it answers unpaid.
 */
public class BillingProcessor {
}
