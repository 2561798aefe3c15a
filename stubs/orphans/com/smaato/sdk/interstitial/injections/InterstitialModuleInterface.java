package com.smaato.sdk.interstitial.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public class InterstitialModuleInterface {
    public static void a(InterstitialModuleInterface module, DiRegistry registry) { }
    public static Object b(DiConstructor c) { return null; }
    public static Object e(DiConstructor c) { return null; }
}
