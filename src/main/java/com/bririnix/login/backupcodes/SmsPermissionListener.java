/*
 * Receives a permission result for TwoFactorFragment. When RECEIVE_SMS is granted, it builds an
 * SmsCodeReceiver around this listener, stores it on the fragment and registers it with the
 * application context.
 */
package com.bririnix.login.backupcodes;

import java.util.Map;

import com.dalnera.permissions.PermissionStatus;
import com.dalnera.permissions.PermissionCallback;

public final class SmsPermissionListener extends SmsListener implements PermissionCallback {
    public final TwoFactorFragment owner;

    SmsPermissionListener(TwoFactorFragment twoFactorFragment) {
        super(twoFactorFragment);
        this.owner = twoFactorFragment;
    }

    @Override
    public final void onPermissionsResult(Map<String, PermissionStatus> map) {
        // A missing entry yields null, which like a denial is not GRANTED, so no receiver is made.
        if (map.get("android.permission.RECEIVE_SMS") == PermissionStatus.GRANTED) {
            this.owner.smsReceiver = new SmsCodeReceiver(new SmsPermissionHolder(this));
            this.owner.smsReceiver.register(this.owner.getActivity().getApplicationContext());
        }
    }
}
