package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.customtabs.trusted.ITrustedWebActivityService;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.trusted.TrustedWebActivityServiceConnection;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Connection to a Trusted Web Activity service that resolves pending completers once the service
 * is bound.
 */
public final class TrustedWebActivityConnector implements ServiceConnection {

  @NonNull public final ConnectionLock lock;

  /** The connection if it is established. */
  @Nullable public TrustedWebActivityServiceConnection connection;

  /** State of the connection to the Service. */
  public int state = STATE_UNBOUND;
  /** Connected. */
  static final int STATE_CONNECTED = 1;
  /** Not Bound. */
  static final int STATE_UNBOUND = 0;
  /** onServiceDisconnected received. */
  static final int STATE_DISCONNECTED = 2;

  @Nullable public Exception exception;

  public static final class ConnectionLock {}
  /** Completers that are resolved with the connection once it is made. */
  @NonNull public final ArrayList pendingCompleters = new ArrayList<>();

  /** Run when the service disconnects. */
  @NonNull public final Runnable onDisconnect;

  /**
   * Creates a TrustedWebActivityConnector.
   *
   * @param onDisconnect Run when the service disconnects.
   */
  @MainThread
  public TrustedWebActivityConnector(@NonNull DisconnectCallback onDisconnect) {
    this.lock = new ConnectionLock();
    this.onDisconnect = onDisconnect;
  }

  @MainThread
  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    // A single connection object is handed to every completer waiting at this moment.
    connection = new TrustedWebActivityServiceConnection(
        ITrustedWebActivityService.Stub.asInterface(service), name);
    for (Iterator it = pendingCompleters.iterator(); it.hasNext(); ) {
      CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) it.next();
      completer.set(connection);
    }
    // Clearing the list keeps any completer from being resolved a second time on a later connect.
    pendingCompleters.clear();
    // The state changes only after all pending completers have been set.
    state = STATE_CONNECTED;
  }

  @MainThread
  @Override
  public final void onServiceDisconnected(ComponentName componentName) {
    // The connection is cleared before onDisconnect runs, so the callback sees no connection.
    // Pending completers are left untouched.
    connection = null;
    onDisconnect.run();
    state = STATE_DISCONNECTED;
  }
}
