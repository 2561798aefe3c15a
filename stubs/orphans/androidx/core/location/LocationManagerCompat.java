package androidx.core.location;

import android.location.GnssStatus;
import android.location.LocationListener;
import java.util.concurrent.Executor;

// Stand-in: androidx internals (R8 names, $-named or package-private), for the library-like files (orphans) only.
public final class LocationManagerCompat {
    public static class i {
        public GnssStatus.Callback b;
        public Executor c;
    }
    public static class k {
        public LocationListener b;
    }
    public static class l {
        public k a;
    }
}
