package unnamed;

/** What TrustedWebActivityConnector runs when its service disconnects. */
public interface DisconnectCallback extends Runnable {
}
