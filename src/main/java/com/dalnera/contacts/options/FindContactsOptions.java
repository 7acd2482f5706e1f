package com.dalnera.contacts.options;

/** SHELL28 */
public class FindContactsOptions {
}
