package com.dalnera.share.facebook;

/**
 * The API's answer to a token exchange: the new Facebook access token and its user id.
 */
public final class ConvertTokenResponse {
    public String accessToken;
    public String userId;
}
