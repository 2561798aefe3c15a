package com.smaato.sdk.video.vast.parser;

import java.util.List;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public class CategoryParser {
    public static void a(List errors, Exception e) { errors.add(ParseError.buildFrom("Category", e)); }
}
