package androidx.media;

// Stand-in: androidx internals (R8 names, $-named or package-private), for the library-like files (orphans) only.
public abstract class VolumeProviderCompat$a implements VolumeProviderCompatApi21$Delegate {
}
