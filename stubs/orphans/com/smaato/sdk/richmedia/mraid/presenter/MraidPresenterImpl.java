package com.smaato.sdk.richmedia.mraid.presenter;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public class MraidPresenterImpl {
    public static void h(String a, String b, BiConsumer consumer) { consumer.accept(a, b); }
    public static void j(Boolean flag, Consumer consumer) { consumer.accept(flag); }
    public static void k(Whatever whatever, Consumer consumer) { consumer.accept(whatever); }
}
