package com.dalnera.share.facebook;

/**
 * The API's answer with the Facebook token linked to the account.
 */
public final class FacebookTokenResponse {
    public String token;
}
