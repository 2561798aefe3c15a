/*
 * newRemoteException hands the message and throwable to zzbzt.zzh, then returns a new
 * RemoteException that carries neither. appendLocalizedMessage appends to the caller's builder and
 * returns its whole contents.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbzt;

public final class RemoteExceptions {
    public static RemoteException newRemoteException(String message, Throwable throwable) {
        zzbzt.zzh(message, throwable);
        return new RemoteException();
    }

    public static String appendLocalizedMessage(Throwable throwable, StringBuilder builder) {
        builder.append(throwable.getLocalizedMessage());
        return builder.toString();
    }
}
