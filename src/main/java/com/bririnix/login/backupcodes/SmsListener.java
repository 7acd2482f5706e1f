package com.bririnix.login.backupcodes;

/**
 * Something that waits for the SMS code of the two-factor screen: the screen whose code field the
 * received code fills.
 */
public abstract class SmsListener {
    public final TwoFactorFragment fragment;

    protected SmsListener(TwoFactorFragment fragment) {
        this.fragment = fragment;
    }
}
