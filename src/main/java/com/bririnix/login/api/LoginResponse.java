package com.bririnix.login.api;

import com.dalnera.user.account.User;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The reply to a login, one-tap login, two-factor login or account creation: the user, whether it
 * was a login of an existing account ("logged_in_user") or a new one ("created_user"), whether
 * cookies must be synced before going on, a two-factor challenge, and the phone verification
 * settings when a code was sent.
 */
public class LoginResponse extends BaseLoginResponse {

    /** The two-factor challenge: the identifier the code must be sent back with. */
    public static final class TwoFactorInfo {
        public String twoFactorIdentifier;
        /** The same identifier, under the name the robocall screen reads. */
        public String identifier;
        public String username;
        public String obfuscatedPhoneNumber;

        static TwoFactorInfo parseFromJson(JsonParser parser) throws IOException {
            if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                parser.skipChildren();
                return null;
            }
            TwoFactorInfo info = new TwoFactorInfo();
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                if ("two_factor_identifier".equals(fieldName)) {
                    info.twoFactorIdentifier = text(parser);
                    info.identifier = info.twoFactorIdentifier;
                } else if ("username".equals(fieldName)) {
                    info.username = text(parser);
                } else if ("obfuscated_phone_number".equals(fieldName)) {
                    info.obfuscatedPhoneNumber = text(parser);
                }
                parser.skipChildren();
            }
            return info;
        }
    }

    public User user;
    /** True when an existing account logged in, false when the reply created one. */
    public boolean loggedIn;
    public boolean isLogin;
    /** Whether the app must sync its web cookies before going on. */
    public boolean syncCookies;
    public boolean shouldSyncCookies;
    public boolean requiresSetup;
    public boolean twoFactorRequired;
    public TwoFactorInfo twoFactorInfo;
    public boolean invalidCredentials;
    public PhoneVerificationSettings extras = new PhoneVerificationSettings();

    @Override
    protected boolean readField(String fieldName, JsonParser parser) throws IOException {
        if ("logged_in_user".equals(fieldName) || "user".equals(fieldName)) {
            this.user = user(parser);
            this.loggedIn = this.user != null;
            this.isLogin = this.loggedIn;
        } else if ("created_user".equals(fieldName)) {
            User created = user(parser);
            if (created != null) {
                this.user = created;
                this.loggedIn = false;
                this.isLogin = false;
            }
        } else if ("sync_cookies".equals(fieldName)) {
            this.syncCookies = parser.getValueAsBoolean();
            this.shouldSyncCookies = this.syncCookies;
            this.requiresSetup = this.syncCookies;
        } else if ("two_factor_required".equals(fieldName)) {
            this.twoFactorRequired = parser.getValueAsBoolean();
        } else if ("two_factor_info".equals(fieldName)) {
            this.twoFactorInfo = TwoFactorInfo.parseFromJson(parser);
        } else if ("invalid_credentials".equals(fieldName)) {
            this.invalidCredentials = parser.getValueAsBoolean();
        } else if ("error_type".equals(fieldName)) {
            this.errorType = text(parser);
        } else if ("phone_verification_settings".equals(fieldName)) {
            PhoneVerificationSettings settings = PhoneVerificationSettings.parseFromJson(parser);
            if (settings != null) {
                this.extras = settings;
            }
        } else {
            return false;
        }
        return true;
    }

    /** The error kind as text, for the analytics events; null when there is none. */
    public String getErrorTypes() {
        return this.errorType;
    }

    public String getErrorTitle() {
        return this.errorTitle;
    }

    public static LoginResponse parseFromJson(JsonParser parser) throws IOException {
        return new LoginResponse().read(parser);
    }
}
