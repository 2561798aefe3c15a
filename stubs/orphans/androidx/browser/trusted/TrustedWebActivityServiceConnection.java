package androidx.browser.trusted;

import android.content.ComponentName;
import android.support.customtabs.trusted.ITrustedWebActivityService;

// Stand-in: androidx internals (R8 names, $-named or package-private), for the library-like files (orphans) only.
public final class TrustedWebActivityServiceConnection {
    public TrustedWebActivityServiceConnection(ITrustedWebActivityService service, ComponentName name) { }
}
