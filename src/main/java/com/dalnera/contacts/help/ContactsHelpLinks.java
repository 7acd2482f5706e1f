package com.dalnera.contacts.help;

/** SHELL28 */
public class ContactsHelpLinks {
}
