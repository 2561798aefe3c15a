/*
 * Task run once a service binder arrives. It stores the converted interface on the manager as m,
 * registers the manager's j with linkToDeath, clears g, and then executes and empties the
 * manager's list d.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.play.core.appupdate.internal.zze;
import com.google.android.play.core.appupdate.internal.zzn;
import com.google.android.play.core.appupdate.internal.zzx;

import java.util.ArrayList;

public final class LinkToDeathTask extends zzn {

    public final IBinder binder;
    public final BinderServiceConnection owner;

    public LinkToDeathTask(BinderServiceConnection connection, IBinder binder) {
        super();
        owner = connection;
        this.binder = binder;
    }

    // Stores the connected service, watches it for death and runs the requests queued while connecting.
    @Override
    public final void zza() {
        owner.manager.m = zze.zzb(binder);
        zzx manager = owner.manager;
        manager.b.zzd("linkToDeath");
        try {
            // A RemoteException here, as when the binder's process has already died, is only
            // reported, and the pending runnables still run.
            manager.m.asBinder().linkToDeath(manager.j, 0);
        } catch (RemoteException e) {
            manager.b.zzc(e, "linkToDeath failed", new Object[0]);
        }
        manager.g = false;
        for (Runnable runnable : (ArrayList<Runnable>) manager.d) {
            runnable.run();
        }
        // Because the list is cleared only after the loop, a runnable that throws leaves the whole
        // list in place, including the entries that already ran.
        manager.d.clear();
    }
}
