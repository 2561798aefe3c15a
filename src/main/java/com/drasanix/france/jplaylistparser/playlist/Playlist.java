/*
 * Holds parsed entries in the order they were added; getPlaylistEntries returns the live list, not
 * a copy.
 */
package com.drasanix.france.jplaylistparser.playlist;

import java.util.ArrayList;
import java.util.List;

public class Playlist {

    private final List<PlaylistEntry> playlistEntries = new ArrayList<>();

    public void add(PlaylistEntry entry) {
        playlistEntries.add(entry);
    }

    public List<PlaylistEntry> getPlaylistEntries() {
        return playlistEntries;
    }
}
