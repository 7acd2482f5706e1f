package com.bririnix.challenge;

import com.bririnix.login.api.LoginResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The reply of the challenge endpoint (challenge/{user_id}/{nonce}/): the next step to show
 * ("step_name", with its form values "step_data"), the ids its follow-up requests go to
 * ("user_id", "nonce_code"), or, once passed ("action": "close"), the logged-in user as a login
 * reply carries it.
 */
public class ChallengeResponse extends LoginResponse {
    public String stepName;
    /** The same step, under the name the checkpoint launcher reads. */
    public String screenName;
    public String userId;
    /** The challenge id the step belongs to (the user id of the challenge path). */
    public String stepData;
    public String nonce;
    public String action;
    public Map<String, String> screenData;
    /** The same step values, under the name the login flow reads. */
    public Map<String, String> challengeExtras;
    public com.dalnera.user.account.User loggedInUser;

    public boolean isComplete() {
        return "close".equals(this.action) || this.loggedInUser != null;
    }

    public boolean isChallengeCleared() {
        return isComplete();
    }

    @Override
    protected boolean readField(String fieldName, JsonParser parser) throws IOException {
        if ("step_name".equals(fieldName)) {
            this.stepName = text(parser);
            this.screenName = this.stepName;
        } else if ("user_id".equals(fieldName)) {
            this.userId = text(parser);
            this.stepData = this.userId;
        } else if ("nonce_code".equals(fieldName)) {
            this.nonce = text(parser);
        } else if ("action".equals(fieldName)) {
            this.action = text(parser);
        } else if ("step_data".equals(fieldName)) {
            this.screenData = values(parser);
            this.challengeExtras = this.screenData;
        } else if (super.readField(fieldName, parser)) {
            if ("logged_in_user".equals(fieldName)) {
                this.loggedInUser = this.user;
            }
        } else {
            return false;
        }
        return true;
    }

    private static String text(JsonParser parser) throws IOException {
        return parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
    }

    /** The scalar members of an object as text; nested values are skipped. */
    private static Map<String, String> values(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String key = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            if (token.isScalarValue() && token != JsonToken.VALUE_NULL) {
                map.put(key, parser.getValueAsString());
            }
            parser.skipChildren();
        }
        return map;
    }

    public static ChallengeResponse parseFromJson(JsonParser parser) throws IOException {
        return new ChallengeResponse().read(parser);
    }
}
