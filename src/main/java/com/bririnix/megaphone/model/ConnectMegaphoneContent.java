package com.bririnix.megaphone.model;

/**
 * The texts of a megaphone that asks to connect an account or the contacts.
 */
public final class ConnectMegaphoneContent extends MegaphoneContent {
    public String subtitle;
    public String buttonText;
}
