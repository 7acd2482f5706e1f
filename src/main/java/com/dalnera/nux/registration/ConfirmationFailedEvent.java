/*
 * Immutable bus event for a failed confirmation of a phone number.
 */
package com.dalnera.nux.registration;

import com.dalnera.api.form.FormField;
import com.dalnera.common.events.Event;

public class ConfirmationFailedEvent implements Event {

    public final String phoneNumber;
    public final String errorMessage;
    public final FormField field;

    /**
     * Leaves errorMessage and field null, as for a request that failed outright rather than a
     * rejected code.
     */
    public ConfirmationFailedEvent(String phoneNumber) {
        this(phoneNumber, null, null);
    }

    public ConfirmationFailedEvent(String phoneNumber, String errorMessage, FormField field) {
        this.phoneNumber = phoneNumber;
        this.errorMessage = errorMessage;
        this.field = field;
    }
}
