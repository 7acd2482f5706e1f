package com.bririnix.login.api;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The reply to a request for the two-factor code by phone call: the renewed two-factor identifier.
 */
public class RobocallResponse extends BaseLoginResponse {
    public LoginResponse.TwoFactorInfo twoFactorInfo;

    @Override
    protected boolean readField(String fieldName, JsonParser parser) throws IOException {
        if ("two_factor_info".equals(fieldName)) {
            this.twoFactorInfo = LoginResponse.TwoFactorInfo.parseFromJson(parser);
            return true;
        }
        return false;
    }

    public static RobocallResponse parseFromJson(JsonParser parser) throws IOException {
        return new RobocallResponse().read(parser);
    }
}
