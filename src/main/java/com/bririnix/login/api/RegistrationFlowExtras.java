/*
 * Holds what the user has entered during one signup and resolves the step and method to resume
 * from. Each of those is kept under two names (lastStep or stepName, lastSignupMethod or
 * methodName); the getters and toJson use the first when set and fall back to the second. The
 * parcel and the JSON cache carry different sets of fields: the parcel keeps both name pairs, the
 * JSON folds each pair into one key, and neither writes verificationCode, transientData,
 * phoneNumbers or usernameSuggestionsWithPrototype, so those come back null after either round
 * trip.
 */
package com.bririnix.login.api;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.dalnera.nux.model.PhoneNumber;
import com.dalnera.nux.model.UsernameSuggestion;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * What the user has given so far in one signup: the contact point (email or phone number), the
 * confirmation code, the password, the tokens of the device checks, the usernames the server
 * suggested, and the step and method the user was last on, so that an unfinished signup can be
 * resumed. It travels between the signup screens in their arguments (toBundle, under EXTRA_KEY)
 * and is kept on disk as JSON (toJson, parseFromJson) between app runs.
 */
public class RegistrationFlowExtras implements Parcelable {
    /**
     * The Bundle key toBundle stores the extras under; a screen reading them must use the same
     * key.
     */
    public static final String EXTRA_KEY = "RegistrationFlowExtras.EXTRA_KEY";

    public String email;
    public String phoneNumber;
    public String password;
    /** The full name typed on the name and password step. */
    public String fullName;
    public String confirmationCode;
    /** The code that verified the phone number on this device (a DeviceVerificationEvent). */
    public String verificationCode;
    public String googleToken;
    public String deviceVerificationToken;
    public String deviceVerificationSignature;
    /** The step and method last shown, by the names of SignupStep and SignupMethod. */
    public String lastStep;
    public String lastSignupMethod;
    /** The same two, as the username screen sets them. */
    public String stepName;
    public String methodName;
    /**
     * Two separate suggestion lists, each written and read on its own in both the parcel and the
     * JSON.
     */
    public List<String> usernameSuggestions;
    public List<String> suggestedUsernames;
    public List<String> emails;
    public List<PhoneNumber> phoneNumbers;
    public List<UsernameSuggestion> usernameSuggestionsWithPrototype;
    /** Data of this run only (such as a picked photo); dropped before the extras are cached. */
    public Bundle transientData;
    /** When the extras were last cached, in ms since the epoch. */
    public long cacheTimestamp;

    public RegistrationFlowExtras() {
    }

    public SignupStep getLastStep() {
        // lastStep wins over stepName; the result is null when the chosen name is null or matches
        // no SignupStep constant. Example: lastStep null and stepName set to a constant's exact
        // name returns that constant.
        return stepOf(this.lastStep != null ? this.lastStep : this.stepName);
    }

    public SignupStep getStep() {
        return getLastStep();
    }

    public SignupMethod getSignupMethod() {
        // A set name that matches no SignupMethod constant does not stop here but falls through to
        // the checks on email and phoneNumber.
        String name = this.lastSignupMethod != null ? this.lastSignupMethod : this.methodName;
        if (name != null) {
            for (SignupMethod method : SignupMethod.values()) {
                if (method.name().equals(name)) {
                    return method;
                }
            }
        }
        // With no usable name, email is checked before phoneNumber, so extras holding both report
        // EMAIL; with neither the result is null.
        if (this.email != null) {
            return SignupMethod.EMAIL;
        }
        return this.phoneNumber != null ? SignupMethod.PHONE : null;
    }

    public SignupMethod getFlow() {
        return getSignupMethod();
    }

    /**
     * Compares exact, case-sensitive names by a scan instead of valueOf, so an unknown name yields
     * null rather than an exception.
     */
    private static SignupStep stepOf(String name) {
        if (name != null) {
            for (SignupStep step : SignupStep.values()) {
                if (step.name().equals(name)) {
                    return step;
                }
            }
        }
        return null;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return this.phoneNumbers;
    }

    public List<UsernameSuggestion> getUsernameSuggestions() {
        // Returns the prototype list, not usernameSuggestions, and the field itself rather than a
        // copy.
        return this.usernameSuggestionsWithPrototype;
    }

    /** Arguments for the next signup screen, carrying these extras. */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The bundle holds these extras as a Parcelable; when it is parceled they are written by
        // writeToParcel and rebuilt through CREATOR.
        bundle.putParcelable(EXTRA_KEY, this);
        return bundle;
    }

    public Bundle toArguments() {
        return toBundle();
    }

    /** The extras as JSON, for the disk cache; transient data, numbers and prototypes are left out. */
    public String toJson() throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = new JsonFactory().createGenerator(writer);
        generator.writeStartObject();
        // Fields that are null are left out instead of written as null, while cache_timestamp is
        // always written, as 0 when never set.
        writeField(generator, "email", this.email);
        writeField(generator, "phone_number", this.phoneNumber);
        writeField(generator, "password", this.password);
        writeField(generator, "full_name", this.fullName);
        writeField(generator, "confirmation_code", this.confirmationCode);
        writeField(generator, "google_token", this.googleToken);
        writeField(generator, "device_verification_token", this.deviceVerificationToken);
        writeField(generator, "device_verification_signature", this.deviceVerificationSignature);
        // Folds the pair into one key, so extras holding only stepName read back with it in
        // lastStep and stepName null.
        writeField(generator, "last_step", this.lastStep != null ? this.lastStep : this.stepName);
        writeField(generator, "last_signup_method", this.lastSignupMethod != null ? this.lastSignupMethod : this.methodName);
        writeList(generator, "username_suggestions", this.usernameSuggestions);
        writeList(generator, "suggested_usernames", this.suggestedUsernames);
        writeList(generator, "emails", this.emails);
        generator.writeNumberField("cache_timestamp", this.cacheTimestamp);
        generator.writeEndObject();
        // Closing the generator flushes its buffered output into the writer; reading the writer
        // first could return incomplete JSON.
        generator.close();
        return writer.toString();
    }

    private static void writeField(JsonGenerator generator, String name, String value) throws IOException {
        if (value != null) {
            generator.writeStringField(name, value);
        }
    }

    /**
     * A null list is omitted; an empty one is written as [].
     */
    private static void writeList(JsonGenerator generator, String name, List<String> values) throws IOException {
        if (values != null) {
            generator.writeArrayFieldStart(name);
            for (String value : values) {
                generator.writeString(value);
            }
            generator.writeEndArray();
        }
    }

    public static RegistrationFlowExtras parseFromJson(String json) throws IOException {
        JsonParser parser = new JsonFactory().createParser(json);
        // Moves to the first token so the overload below can check it; for empty input that token
        // is null and the result is null.
        parser.nextToken();
        return parseFromJson(parser);
    }

    public static RegistrationFlowExtras parseFromJson(JsonParser parser) throws IOException {
        // A value that is not an object is skipped and gives null instead of an exception.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        RegistrationFlowExtras extras = new RegistrationFlowExtras();
        // Each pass reads a field name, steps onto its value, stores it if known, then
        // skipChildren moves past any nested value left unread so the next pass lands on the
        // following name or END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("email".equals(fieldName)) {
                extras.email = BaseLoginResponse.text(parser);
            } else if ("phone_number".equals(fieldName)) {
                extras.phoneNumber = BaseLoginResponse.text(parser);
            } else if ("password".equals(fieldName)) {
                extras.password = BaseLoginResponse.text(parser);
            } else if ("full_name".equals(fieldName)) {
                extras.fullName = BaseLoginResponse.text(parser);
            } else if ("confirmation_code".equals(fieldName)) {
                extras.confirmationCode = BaseLoginResponse.text(parser);
            } else if ("google_token".equals(fieldName)) {
                extras.googleToken = BaseLoginResponse.text(parser);
            } else if ("device_verification_token".equals(fieldName)) {
                extras.deviceVerificationToken = BaseLoginResponse.text(parser);
            } else if ("device_verification_signature".equals(fieldName)) {
                extras.deviceVerificationSignature = BaseLoginResponse.text(parser);
            } else if ("last_step".equals(fieldName)) {
                extras.lastStep = BaseLoginResponse.text(parser);
            } else if ("last_signup_method".equals(fieldName)) {
                extras.lastSignupMethod = BaseLoginResponse.text(parser);
            } else if ("username_suggestions".equals(fieldName)) {
                extras.usernameSuggestions = BaseLoginResponse.strings(parser);
            } else if ("suggested_usernames".equals(fieldName)) {
                extras.suggestedUsernames = BaseLoginResponse.strings(parser);
            } else if ("emails".equals(fieldName)) {
                extras.emails = BaseLoginResponse.strings(parser);
            } else if ("cache_timestamp".equals(fieldName)) {
                // getValueAsLong gives 0 when the value cannot be read as a number.
                extras.cacheTimestamp = parser.getValueAsLong();
            }
            parser.skipChildren();
        }
        return extras;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // CREATOR reads the values back by position, so this order, with fullName last, must match
        // createFromParcel exactly; a new field goes in at the same place in both.
        dest.writeString(this.email);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.password);
        dest.writeString(this.confirmationCode);
        dest.writeString(this.googleToken);
        dest.writeString(this.deviceVerificationToken);
        dest.writeString(this.deviceVerificationSignature);
        dest.writeString(this.lastStep);
        dest.writeString(this.lastSignupMethod);
        dest.writeString(this.stepName);
        dest.writeString(this.methodName);
        // A null list is written as such and createStringArrayList reads it back as null, not as
        // an empty list.
        dest.writeStringList(this.usernameSuggestions);
        dest.writeStringList(this.suggestedUsernames);
        dest.writeStringList(this.emails);
        dest.writeLong(this.cacheTimestamp);
        dest.writeString(this.fullName);
    }

    /**
     * Rebuilds the extras from a parcel for the Android framework; fields not written by
     * writeToParcel stay null.
     */
    public static final Parcelable.Creator<RegistrationFlowExtras> CREATOR = new Parcelable.Creator<RegistrationFlowExtras>() {
        @Override
        public RegistrationFlowExtras createFromParcel(Parcel in) {
            RegistrationFlowExtras extras = new RegistrationFlowExtras();
            extras.email = in.readString();
            extras.phoneNumber = in.readString();
            extras.password = in.readString();
            extras.confirmationCode = in.readString();
            extras.googleToken = in.readString();
            extras.deviceVerificationToken = in.readString();
            extras.deviceVerificationSignature = in.readString();
            extras.lastStep = in.readString();
            extras.lastSignupMethod = in.readString();
            extras.stepName = in.readString();
            extras.methodName = in.readString();
            extras.usernameSuggestions = in.createStringArrayList();
            extras.suggestedUsernames = in.createStringArrayList();
            extras.emails = in.createStringArrayList();
            extras.cacheTimestamp = in.readLong();
            extras.fullName = in.readString();
            return extras;
        }

        @Override
        public RegistrationFlowExtras[] newArray(int size) {
            return new RegistrationFlowExtras[size];
        }
    };
}
