/*
 * Immutable bus event for a successful confirmation; ConfirmCodeCallback fills verificationCode
 * from its progress tag, which holds the submitted code.
 */
package com.dalnera.nux.registration;

import com.dalnera.common.events.Event;

public class ConfirmationSucceededEvent implements Event {

    public final String phoneNumber;
    public final String verificationCode;

    public ConfirmationSucceededEvent(String phoneNumber, String verificationCode) {
        this.phoneNumber = phoneNumber;
        this.verificationCode = verificationCode;
    }
}
