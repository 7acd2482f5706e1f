package com.dalnera.contacts.sync;

/** SHELL28 */
public class ContactsPermissions {
}
