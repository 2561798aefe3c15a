package com.smaato.sdk.rewarded.view;

import com.smaato.sdk.core.util.fi.Consumer;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public class RewardedAdDelegate {
    public static void n(Consumer consumer) { }
}
