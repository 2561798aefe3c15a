/*
 * Holds a parsed PLS playlist as a format version and an ordered list of tracks, each with a file,
 * a title and a length. Track has public mutable fields as well as getters. Playlist's two fields
 * are final once it is constructed.
 */
package saschpe.android.parser.pls;

import java.util.ArrayList;
import java.util.List;

/**
 * PLS container class.
 */
public final class Playlist {
    public static final class Track {
        public long length;
        public String file;
        public String title;

        public String getFile() {
            return file;
        }

        public long getLength() {
            return length;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public String toString() {
            return "Track{" +
                    "file='" + file + '\'' +
                    ", title='" + title + '\'' +
                    ", length=" + length +
                    '}';
        }
    }

    public final List<Track> tracks;

    public final int version;

    /**
     * The list passed in is stored as is, not copied, so later changes the caller makes to it show
     * through tracks and getTracks().
     */
    public Playlist(final ArrayList<Track> tracks, final int version) {
        this.tracks = tracks;
        this.version = version;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "Playlist{" +
                "tracks=" + tracks +
                ", version=" + version +
                '}';
    }
}
