package com.facebook;

/**
 * Stand-in for the maker's access-token refresh (com.facebook.d, written d_2 in this tree beside
 * the package of that name), outside code that no registry serves; the maker's sign-in service is not part of this build. With no server to ask, a refresh
 * fails at once and says so to its callback.
 */
public final class d_2 {
    /** Told how a token refresh ended. */
    public interface Callback {
        void onTokenRefreshed(String accessToken);

        void onTokenRefreshFailed();
    }

    private final g_2 manager;
    private final String accessToken;
    private final Callback callback;

    public d_2(g_2 manager, String accessToken, Callback callback) {
        this.manager = manager;
        this.accessToken = accessToken;
        this.callback = callback;
    }

    /** Starts the refresh. */
    public void a() {
        if (callback != null) {
            callback.onTokenRefreshFailed();
        }
    }
}
