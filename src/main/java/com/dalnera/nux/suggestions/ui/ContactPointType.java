package com.dalnera.nux.suggestions.ui;

/**
 * The kind of contact point a sign-up step takes and looks up: an e-mail address or a phone
 * number.
 */
public enum ContactPointType {
    Email,
    Phone
}
