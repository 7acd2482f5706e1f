package com.bririnix.login.api;

import com.dalnera.user.account.User;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The reply to an account recovery login (by Facebook token or recovery link): the account found
 * and the token with which its recovery goes on.
 */
public class AccountLoginResponse extends BaseLoginResponse {
    public User user;
    public String recoveryToken;

    @Override
    protected boolean readField(String fieldName, JsonParser parser) throws IOException {
        if ("user".equals(fieldName) || "logged_in_user".equals(fieldName)) {
            this.user = user(parser);
        } else if ("recovery_token".equals(fieldName)) {
            this.recoveryToken = text(parser);
        } else {
            return false;
        }
        return true;
    }

    public static AccountLoginResponse parseFromJson(JsonParser parser) throws IOException {
        return new AccountLoginResponse().read(parser);
    }
}
