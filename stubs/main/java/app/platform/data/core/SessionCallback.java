// Stand-in for the maker's platform library (app.platform): told by the network client when the session ends.
package app.platform.data.core;

public class SessionCallback {
    /** Called when the backend refuses the session's token. */
    public void onSessionExpired() {
    }
}
