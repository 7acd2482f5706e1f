package com.dalnera.common.appinfo;

/**
 * The app's id and client token at its platform, sent with analytics uploads and map requests.
 * The values are the placeholders the app ships with until real credentials are configured.
 */
public final class ApiConstants {
    public static String appId = "YOUR_FACEBOOK_APP_ID";
    public static String clientToken = "YOUR_CLIENT_TOKEN";

    private ApiConstants() {
    }
}
