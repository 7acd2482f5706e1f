package com.bririnix.login.api;

import com.dalnera.user.account.User;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The reply to a sign-in help lookup: the account found for what the user typed, which resets it
 * allows (email, SMS) and where the lookup matched; a logged-in user when the lookup signed the
 * user in directly.
 */
public class UserLookupResponse extends BaseLoginResponse {
    public String lookupInput;
    public User user;
    public boolean canEmailReset;
    public boolean canSmsReset;
    public String lookupSource;
    public User loggedInUser;

    @Override
    protected boolean readField(String fieldName, JsonParser parser) throws IOException {
        if ("lookup_input".equals(fieldName)) {
            this.lookupInput = text(parser);
        } else if ("user".equals(fieldName)) {
            this.user = user(parser);
        } else if ("can_email_reset".equals(fieldName)) {
            this.canEmailReset = parser.getValueAsBoolean();
        } else if ("can_sms_reset".equals(fieldName)) {
            this.canSmsReset = parser.getValueAsBoolean();
        } else if ("lookup_source".equals(fieldName)) {
            this.lookupSource = text(parser);
        } else if ("logged_in_user".equals(fieldName)) {
            this.loggedInUser = user(parser);
        } else {
            return false;
        }
        return true;
    }
}
