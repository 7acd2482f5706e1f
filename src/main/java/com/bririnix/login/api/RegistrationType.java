package com.bririnix.login.api;

/**
 * How a new account is registered: with a phone number or with an email address.
 */
public enum RegistrationType {
    PHONE,
    EMAIL
}
