/*
 * Adapts the platform VolumeProvider to a compat delegate: the super constructor receives the
 * control type and the maximum and current volume, and each volume request from the framework is
 * passed on unchanged to the delegate.
 */
package unnamed;

import android.media.VolumeProvider;

import androidx.media.VolumeProviderCompat$a;
import androidx.media.VolumeProviderCompatApi21$Delegate;

public final class CompatVolumeProvider extends VolumeProvider {
    public final VolumeProviderCompatApi21$Delegate delegate;

    public CompatVolumeProvider(int volumeControl, int maxVolume, int currentVolume, VolumeProviderCompat$a delegate) {
        super(volumeControl, maxVolume, currentVolume);
        this.delegate = delegate;
    }

    @Override // android.media.VolumeProvider
    public final void onAdjustVolume(int direction) {
        this.delegate.onAdjustVolume(direction);
    }

    @Override // android.media.VolumeProvider
    public final void onSetVolumeTo(int volume) {
        this.delegate.onSetVolumeTo(volume);
    }
}
