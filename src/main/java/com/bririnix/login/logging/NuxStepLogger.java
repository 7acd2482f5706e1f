package com.bririnix.login.logging;

import com.dalnera.api.form.FormField;

/**
 * Logs what goes wrong on a sign-up or login step: the message shown and the form field it is
 * about.
 */
public interface NuxStepLogger {
    void logError(String message, FormField field);
}
