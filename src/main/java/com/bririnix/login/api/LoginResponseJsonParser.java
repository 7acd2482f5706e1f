package com.bririnix.login.api;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Parser for {@link LoginResponse}, for requests whose handler is given the parser class.
 */
public final class LoginResponseJsonParser {
    public static LoginResponse parseFromJson(JsonParser parser) throws IOException {
        return LoginResponse.parseFromJson(parser);
    }
}
