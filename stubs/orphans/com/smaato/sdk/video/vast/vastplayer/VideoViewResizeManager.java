package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.video.vast.model.MediaFile;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class VideoViewResizeManager {
    public static VideoViewResizeManager create(MediaFile mediaFile) { return new VideoViewResizeManager(); }
}
