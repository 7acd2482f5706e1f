package com.dalnera.contacts.constants;

/** SHELL28 */
public class ContactsConstants {
}
