/*
 * Receives an error message together with the form field it concerns.
 */
package com.bririnix.login.flow;

import com.dalnera.api.form.FormField;

public interface LoginErrorListener {
    void showError(String message, FormField field);
}
