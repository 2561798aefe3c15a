package com.smaato.sdk.video.vast.parser;

import java.util.List;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public class IconParser {
    public static void e(List errors, Exception e) { errors.add(ParseError.buildFrom("Icon", e)); }
}
