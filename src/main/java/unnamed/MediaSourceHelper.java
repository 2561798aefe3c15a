/*
 * Holds one helper that returns null for any media source passed in.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource;

public final class MediaSourceHelper {

    @Nullable
    public static Object getNullableSource(MediaSource mediaSource) {
        return null;
    }

}
