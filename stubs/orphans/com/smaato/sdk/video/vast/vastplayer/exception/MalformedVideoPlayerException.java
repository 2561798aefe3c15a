package com.smaato.sdk.video.vast.vastplayer.exception;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public class MalformedVideoPlayerException extends Exception {
}
