package com.bririnix.login.api;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The reply to a request for login support: what the app should do ("action", e.g.
 * show_login_support_form) and the page to open.
 */
public class SupportResponse extends BaseLoginResponse {
    public String action;
    public String url;

    @Override
    protected boolean readField(String fieldName, JsonParser parser) throws IOException {
        if ("action".equals(fieldName)) {
            this.action = text(parser);
        } else if ("url".equals(fieldName)) {
            this.url = text(parser);
        } else {
            return false;
        }
        return true;
    }

    public static SupportResponse parseFromJson(JsonParser parser) throws IOException {
        return new SupportResponse().read(parser);
    }
}
