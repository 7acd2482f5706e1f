package com.dalnera.share.ameba;

/** SHELL28 */
public class AmebaReauthHandler {
}
