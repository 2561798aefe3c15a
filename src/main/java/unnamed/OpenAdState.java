package unnamed;

/** State handed to the app-open ad's full-screen callback; it holds nothing. */
public final class OpenAdState {
}
