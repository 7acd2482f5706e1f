package com.dalnera.contacts.constants;

/**
 * Fixed values of the contacts features: the help page that explains how contacts are used (a
 * path on the web host, see UrlHelper.buildUrl).
 */
public final class ContactsConstants {
    public static final String learnMoreUrl = "/help/contacts/";

    private ContactsConstants() {
    }
}
