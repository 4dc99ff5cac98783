package alex.dispatch;

/**
 * Holds the session state given at construction; the field is public and can be replaced.
 */
public final class Launcher {
    public SessionState sessionState;

    Launcher(SessionState sessionState) {
        this.sessionState = sessionState;
    }


}
