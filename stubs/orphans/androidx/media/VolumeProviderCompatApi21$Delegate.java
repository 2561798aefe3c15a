package androidx.media;

// Stand-in: androidx internals (R8 names, $-named or package-private), for the library-like files (orphans) only.
public interface VolumeProviderCompatApi21$Delegate {
    void onAdjustVolume(int direction);
    void onSetVolumeTo(int volume);
}
