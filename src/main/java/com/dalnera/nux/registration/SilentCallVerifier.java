/*
 * Coordinates verification of a phone number by an incoming call during sign-up. startVerification
 * stops any earlier listener and requests READ_PHONE_STATE, and PhonePermissionCallback then asks
 * the server to place the call. SilentCallInitiateCallback registers a SilentCallStateListener and
 * posts a SilentCallTimeoutTask, and either the listener or the timeout finishes the attempt.
 * These classes share the verifier's state: the fragment to report to, the timeout handler, the
 * application context for telephony, and the current listener, which stopListening clears.
 */
package com.dalnera.nux.registration;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.dalnera.common.threading.ThreadChecks;
import com.dalnera.nux.signup.PhoneFragment;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.phonenumber.model.CountryCodeData;

public final class SilentCallVerifier {
    public static final SignupMethod SIGNUP_METHOD = SignupMethod.PHONE;
    public static final SignupStep SIGNUP_STEP = SignupStep.PHONE_STEP;
    public final PhoneFragment phoneFragment;
    public final Handler handler = new Handler();
    public SilentCallStateListener callStateListener;
    public final Context context;

    public SilentCallVerifier(Context context, PhoneFragment phoneFragment) {
        // Only the application context is kept, so the verifier does not hold on to the context
        // passed in.
        this.context = context.getApplicationContext();
        this.phoneFragment = phoneFragment;
    }

    /**
     * True when any one of the country code, the dialing code with or without a plus, or the
     * country name matches; each compared field must be non-null, since equals is called on it.
     */
    public static boolean isArgentina(CountryCodeData countryCodeData) {
        if (countryCodeData.countryCode.equals("AR") || countryCodeData.dialingCode.equals("54")
                || countryCodeData.dialingCode.equals("+54") || countryCodeData.countryName.equals("Argentina")) {
            return true;
        }
        return false;
    }

    public final void stopListening() {
        ThreadChecks.assertOnUiThread();
        // A second call finds the field null and does nothing.
        if (this.callStateListener != null) {
            ((TelephonyManager) this.context.getSystemService("phone")).listen(this.callStateListener, 0);
            this.callStateListener = null;
        }
    }

    public final void startVerification(Activity activity, String phoneNumber) {
        ThreadChecks.assertOnUiThread();
        if (activity == null) {
            throw new NullPointerException();
        } else if (phoneNumber == null) {
            throw new NullPointerException();
        } else {
            // A listener left from an earlier attempt is unregistered first, so it does not keep
            // matching calls for the new attempt.
            if (this.callStateListener != null) {
                stopListening();
            }
            // Processing continues in PhonePermissionCallback once the permission result arrives,
            // with the number as given here, plus signs included.
            PermissionHelper.requestPermissions(activity, new PhonePermissionCallback(this, phoneNumber),
                    "android.permission.READ_PHONE_STATE");
        }
    }
}
