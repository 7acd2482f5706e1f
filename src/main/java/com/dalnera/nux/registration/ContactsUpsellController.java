package com.dalnera.nux.registration;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.contacts.options.FindContactsOptions;
import com.dalnera.contacts.sync.ContactsPermissions;
import com.dalnera.permissions.PermissionHelper;

/**
 * The contacts upsell step of a sign-up: when the user accepts, the app asks for READ_CONTACTS
 * (ContactsPermissionCallback hears the answer and, on a grant, shows the ways to find people);
 * a refusal is logged and the delegate lets the flow go on without contacts.
 */
public class ContactsUpsellController {
    public final Fragment fragment;
    public final FindContactsOptions.Delegate delegate;

    public ContactsUpsellController(Fragment fragment, FindContactsOptions.Delegate delegate) {
        this.fragment = fragment;
        this.delegate = delegate;
    }

    /** The user accepted the upsell: asks for the contacts permission. */
    public final void onUpsellAccepted(Bundle bundle) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            PermissionHelper.requestPermissions(activity, new ContactsPermissionCallback(this, bundle), ContactsPermissions.READ_CONTACTS);
        }
    }

    /** Logs the refusal (declined, or denied for good) and moves on without contacts. */
    final void onUpsellDeclined(AnalyticsEvent event, Bundle bundle) {
        ForwardingAnalyticsLogger.getInstance().report(event.createEvent(SignupStep.CONTACTS_UPSELL, null));
        this.delegate.onDeclined();
    }
}
