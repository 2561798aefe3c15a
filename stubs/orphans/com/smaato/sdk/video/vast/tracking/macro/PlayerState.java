package com.smaato.sdk.video.vast.tracking.macro;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class PlayerState {
    public int errorCode;
    public static final class Builder {
        private final PlayerState state = new PlayerState();
        public Builder setErrorCode(int code) { state.errorCode = code; return this; }
        public PlayerState build() { return state; }
    }
}
