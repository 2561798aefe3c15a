package com.smaato.sdk.video.vast.parser;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public final class ParseError {
    public final String name;
    public final Exception exception;
    private ParseError(String name, Exception exception) { this.name = name; this.exception = exception; }
    public static ParseError buildFrom(String name, Exception exception) { return new ParseError(name, exception); }
}
