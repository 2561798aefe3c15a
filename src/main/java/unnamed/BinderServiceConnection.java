package unnamed;

import com.google.android.play.core.appupdate.internal.zzx;

/** The service connection LinkToDeathTask runs for: its manager. */
public class BinderServiceConnection {
    public final zzx manager;
    public BinderServiceConnection(zzx manager) {
        this.manager = manager;
    }
}
