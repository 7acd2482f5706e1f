package com.dalnera.nux.api;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The parser of the validate_signup_sms_code reply: reads it as a {@link SmsCodeValidationResponse}.
 */
public final class ParsedSmsCodeValidationResponse {
    private ParsedSmsCodeValidationResponse() {
    }

    public static SmsCodeValidationResponse parseFromJson(JsonParser parser) throws IOException {
        return SmsCodeValidationResponse.parseFromJson(parser);
    }
}
