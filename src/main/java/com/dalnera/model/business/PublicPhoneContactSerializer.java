package com.dalnera.model.business;

/** Shell. */
public class PublicPhoneContactSerializer {
}
