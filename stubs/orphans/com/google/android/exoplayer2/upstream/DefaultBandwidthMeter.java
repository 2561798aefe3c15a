package com.google.android.exoplayer2.upstream;

import java.util.Collections;
import java.util.Map;

// Stand-in: ExoPlayer 2.11 API (2.14 on the class path differs), for the library-like files (orphans) only.
public class DefaultBandwidthMeter {
    public static final Map<String, int[]> DEFAULT_INITIAL_BITRATE_COUNTRY_GROUPS = Collections.emptyMap();
}
