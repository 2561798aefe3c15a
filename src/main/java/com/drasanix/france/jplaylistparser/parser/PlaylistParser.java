/*
 * Turns playlist text into Playlist entries. parse drops any byte-order mark and chooses the
 * format by the first non-blank text. A [playlist] text goes through parsePls, which collects
 * FileN, TitleN and LengthN by index, and then through toPlaylist. An #EXTM3U text goes through
 * parseM3u, which fills a pending entry from each #EXTINF line and completes it on the next URL
 * line.
 */
package com.drasanix.france.jplaylistparser.parser;

import com.drasanix.france.jplaylistparser.playlist.Playlist;
import com.drasanix.france.jplaylistparser.playlist.PlaylistEntry;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an extended M3U/M3U8 playlist (#EXTINF with tvg-logo, group-title, tvg-country and the
 * title) or a PLS playlist ([playlist] with FileN/TitleN/LengthN) into a Playlist.
 */
public class PlaylistParser {

    /**
     * Matches key="value" pairs such as tvg-logo="a.png"; a value cannot contain a double quote.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    /** An empty Playlist when the text is neither (it starts with neither #EXTM3U nor [playlist]). */
    public static Playlist parse(String text) {
        String unmarked = text.replace("\uFEFF", ""), head = unmarked.trim().toUpperCase();
        if (head.startsWith("[PLAYLIST]")) return toPlaylist(parsePls(text));
        return head.startsWith("#EXTM3U") ? parseM3u(unmarked) : new Playlist();
    }

    public static Playlist parseM3u(String text) {
        Playlist playlist = new Playlist();
        PlaylistEntry entry = new PlaylistEntry();
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.toUpperCase().startsWith("#EXTINF:")) {
                // Searching for the comma after the last quote skips commas inside attribute
                // values: in #EXTINF:-1 group-title="A,B",News the title is News. Without quotes,
                // lastIndexOf gives -1, so the search starts at 0.
                int comma = line.indexOf(',', Math.max(line.lastIndexOf('"'), 0));
                if (comma >= 0) entry.set(PlaylistEntry.TITLE, line.substring(comma + 1).trim());
                // Attributes are read only from the part before the title.
                Matcher matcher = ATTRIBUTE.matcher(comma >= 0 ? line.substring(0, comma) : line);
                while (matcher.find()) {
                    String key = matcher.group(1).toLowerCase();
                    if (key.equals("tvg-logo")) entry.set("logo", matcher.group(2));
                    else if (key.equals("group-title")) entry.set("group_title", matcher.group(2));
                    else if (key.equals("tvg-country")) entry.set("country", matcher.group(2));
                }
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                // Any other non-blank line that does not start with # is taken as the URL that
                // completes the pending entry. That entry gets the URL as its title when no
                // #EXTINF line gave one.
                entry.set(PlaylistEntry.URI, line);
                if (entry.get(PlaylistEntry.TITLE) == null || entry.get(PlaylistEntry.TITLE).isEmpty())
                    entry.set(PlaylistEntry.TITLE, line);
                playlist.add(entry);
                entry = new PlaylistEntry();
            }
        }
        return playlist;
    }

    public static saschpe.android.parser.pls.Playlist parsePls(String text) {
        // A TreeMap sorts by numeric index, so File10 comes after File2 rather than between File1
        // and File2.
        Map<Integer, saschpe.android.parser.pls.Playlist.Track> tracks = new TreeMap<>();
        int version = 0;
        for (String line : text.split("\r?\n")) {
            int equals = line.indexOf('=');
            if (equals < 0) continue;
            String key = line.substring(0, equals).trim().toLowerCase(), value = line.substring(equals + 1).trim();
            // A non-numeric version, index or length throws NumberFormatException.
            if (key.equals("version")) version = Integer.parseInt(value);
            Matcher matcher = Pattern.compile("(file|title|length)(\\d+)").matcher(key);
            // Keys such as numberofentries don't match and are ignored.
            if (!matcher.matches()) continue;
            int index = Integer.parseInt(matcher.group(2));
            if (!tracks.containsKey(index)) tracks.put(index, new saschpe.android.parser.pls.Playlist.Track());
            saschpe.android.parser.pls.Playlist.Track track = tracks.get(index);
            if (matcher.group(1).equals("file")) track.file = value;
            else if (matcher.group(1).equals("title")) track.title = value;
            else track.length = Long.parseLong(value);
        }
        return new saschpe.android.parser.pls.Playlist(new ArrayList<>(tracks.values()), version);
    }

    public static Playlist toPlaylist(saschpe.android.parser.pls.Playlist pls) {
        Playlist playlist = new Playlist();
        for (saschpe.android.parser.pls.Playlist.Track track : pls.getTracks()) {
            // Tracks that have a title or length but no file are dropped, and a missing title
            // falls back to the file.
            if (track.getFile() == null) continue;
            PlaylistEntry entry = new PlaylistEntry();
            entry.set(PlaylistEntry.URI, track.getFile());
            entry.set(PlaylistEntry.TITLE, track.getTitle() != null ? track.getTitle() : track.getFile());
            playlist.add(entry);
        }
        return playlist;
    }
}
