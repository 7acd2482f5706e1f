package com.dalnera.api.form;

/**
 * The field of a sign-up or login form that an error belongs to, so that the form can show the
 * error next to it (UNKNOWN: the error is about no one field).
 */
public enum FormField {
    USERNAME,
    PASSWORD,
    EMAIL,
    FULL_NAME,
    CONFIRMATION_CODE,
    UNKNOWN
}
