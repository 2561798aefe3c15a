package com.smaato.sdk.video.vast.model;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class VastMediaFileScenario {
    public MediaFile mediaFile;
    public long duration;
}
