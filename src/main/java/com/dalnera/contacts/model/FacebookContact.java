package com.dalnera.contacts.model;

/** SHELL28 */
public class FacebookContact {
}
