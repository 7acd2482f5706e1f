package com.bririnix.analytics2;

/**
 * The tokens that Analytics2 uploads are signed with: the app token ("appId|clientToken") and the
 * user's Facebook token, when there is one, which is preferred.
 */
public final class Analytics2Credentials {
    private static volatile String appToken;
    private static volatile String userToken;

    private Analytics2Credentials() {
    }

    public static void set(String appAccessToken, String userAccessToken) {
        appToken = appAccessToken;
        userToken = userAccessToken;
    }

    public static String getAccessToken() {
        return userToken != null ? userToken : appToken;
    }
}
