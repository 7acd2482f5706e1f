/*
 * Handles the RECEIVE_SMS permission result for PhoneConfirmManager. On a grant it creates and
 * registers an SmsReceiver for the phone number and stores it in the manager, and in both cases it
 * logs whether the permission was allowed.
 */
package com.dalnera.nux.registration;

import android.app.Activity;
import android.os.Build;

import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.dalnera.permissions.PermissionCallback;
import com.dalnera.permissions.PermissionStatus;

import java.util.Map;

final class SmsPermissionListener implements PermissionCallback {

    final Activity activity;
    final PhoneConfirmManager manager;
    final String phoneNumber;

    SmsPermissionListener(PhoneConfirmManager phoneConfirmManager, String phoneNumber, Activity activity) {
        this.manager = phoneConfirmManager;
        this.phoneNumber = phoneNumber;
        this.activity = activity;
    }

    @Override
    public final void onPermissionsResult(Map<String, PermissionStatus> map) {
        // A missing map entry counts as not granted.
        boolean granted = map.get("android.permission.RECEIVE_SMS") == PermissionStatus.GRANTED;
        if (granted) {
            this.manager.smsReceiver = new SmsReceiver(this.phoneNumber);
            // Registered with the application context, which releaseSmsReceiver also uses to
            // unregister it.
            this.manager.smsReceiver.register(this.activity.getApplicationContext());
        }
        (granted ? AnalyticsEvent.SmsPermissionAllowed : AnalyticsEvent.SmsPermissionDenied).createEvent(SignupStep.PHONE_STEP, SignupMethod.PHONE).addExtra("os_version", Build.VERSION.SDK_INT).log();
    }
}
