package com.google.android.exoplayer2.source;

// Stand-in: ExoPlayer 2.11 API (2.14 on the class path differs), for the library-like files (orphans) only.
public interface MediaSourceEventListener {
    void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);
    final class EventDispatcher {
        public int windowIndex;
        public MediaSource.MediaPeriodId mediaPeriodId;
    }
    final class MediaLoadData {
    }
}
