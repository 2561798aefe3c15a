package com.drasanix.france.jplaylistparser.playlist;

import java.util.HashMap;
import java.util.Map;

/** One playlist entry: its metadata by key (title, uri, logo, group_title, country). */
public class PlaylistEntry {
    public static final String TITLE = "title";
    public static final String URI = "uri";

    private final Map<String, String> values = new HashMap<>();

    public void set(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }
}
