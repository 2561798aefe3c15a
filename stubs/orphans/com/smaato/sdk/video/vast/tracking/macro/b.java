package com.smaato.sdk.video.vast.tracking.macro;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class b {
    public interface a { Object get(); }
}
