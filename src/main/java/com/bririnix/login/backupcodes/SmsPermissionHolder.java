/*
 * Wraps an SmsPermissionListener so it can be handed to SmsCodeReceiver's constructor.
 */
package com.bririnix.login.backupcodes;

public final class SmsPermissionHolder {
    public final SmsPermissionListener smsListener;

    SmsPermissionHolder(SmsPermissionListener smsPermissionListener) {
        this.smsListener = smsPermissionListener;
    }
}
