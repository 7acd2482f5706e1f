package com.bririnix.login.api;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The reply to a login with a Facebook token: the account linked to it.
 */
public class FacebookLoginResponse extends AccountLoginResponse {
    public static FacebookLoginResponse parseFromJson(JsonParser parser) throws IOException {
        return new FacebookLoginResponse().read(parser);
    }
}
