/*
 * Bus event posted when the first validation request starts; carries the code being checked.
 */
package com.dalnera.nux.registration;

import com.dalnera.common.events.Event;

public class ProgressStartedEvent implements Event {

    public final String verificationCode;

    public ProgressStartedEvent(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
