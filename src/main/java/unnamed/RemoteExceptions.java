package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbzt;

public final class RemoteExceptions {
    /**
     * Passes the message and cause to zzbzt.zzh, then returns a RemoteException that carries
     * neither.
     */
    public static RemoteException newRemoteException(String str, Throwable th) {
        zzbzt.zzh(str, th);
        return new RemoteException();
    }

    /**
     * Appends the localized message and returns the builder's whole text.
     */
    public static String appendLocalizedMessage(Throwable th, StringBuilder sb) {
        sb.append(th.getLocalizedMessage());
        return sb.toString();
    }
}
