package com.anjlab.android.iab.v3;

/** Stand-in for the billing library's purchase details; the app reads none of them. */
public class PurchaseInfo {
}
