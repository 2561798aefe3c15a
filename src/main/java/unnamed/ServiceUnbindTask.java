/*
 * Under the owner's lock f, decrements the owner's atomic counter k. When k is already at 0 or
 * below, or falls to 0, it unbinds l if m is set, clears g, m and l, and calls b(). Otherwise it
 * logs and leaves the connection bound.
 */
package unnamed;

import com.google.android.play.core.appupdate.internal.zzn;
import com.google.android.play.core.appupdate.internal.zzx;

public final class ServiceUnbindTask extends zzn {
    public final zzx owner;

    public ServiceUnbindTask(zzx owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void zza() {
        synchronized (this.owner.f) {
            // A counter that starts at 0 or below also leads to unbinding; a counter at 2 drops to
            // 1 and the connection stays open.
            if (this.owner.k.get() <= 0 ||
                    this.owner.k.decrementAndGet() <= 0) {
                // Unbinding is skipped when m is null, but b() still runs.
                if (this.owner.m != null) {
                    this.owner.b.zzd("Unbind from service.");
                    this.owner.a.unbindService(this.owner.l);
                    this.owner.g = false;
                    this.owner.m = null;
                    this.owner.l = null;
                }
                this.owner.b();
            } else {
                this.owner.b.zzd("Leaving the connection open for other ongoing calls.");
            }
        }
    }
}
