/*
 * Turns the result of the contacts permission request into the next step of the contacts upsell. A
 * grant is logged and opens the find-contacts options, using the controller's fragment and
 * delegate for everything that screen needs. A refusal is logged and handed back to the controller
 * as a decline, with the bundle passed through unchanged.
 */
package com.dalnera.nux.registration;

import android.os.Bundle;

import com.bririnix.android.R;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.contacts.options.FindContactsOptions;
import com.dalnera.permissions.PermissionCallback;
import com.dalnera.permissions.PermissionStatus;

import java.util.Map;

final class ContactsPermissionCallback implements PermissionCallback {
    final ContactsUpsellController controller;
    final Bundle bundle;

    ContactsPermissionCallback(ContactsUpsellController controller, Bundle bundle) {
        this.controller = controller;
        this.bundle = bundle;
    }

    @Override
    public final void onPermissionsResult(Map<String, PermissionStatus> permissionResults) {
        // Only the READ_CONTACTS entry of the result map is read, and any other permission in it
        // is ignored.
        switch (permissionResults.get("android.permission.READ_CONTACTS")) {
            case GRANTED:
                com.dalnera.common.analytics.intf.AnalyticsEvent event = AnalyticsEvent.ContactsUpsellAccepted.createEvent(SignupStep.CONTACTS_UPSELL, null);
                ForwardingAnalyticsLogger.getInstance().report(event);
                FindContactsOptions.show(this.controller.fragment.getFragmentManager(), this.controller.delegate, this.controller.fragment.getString(R.string.find_contacts_options), this.controller.fragment.getArguments().getStringArrayList("NuxHelper.ARGUMENT_SEEN_SOURCES"), this.controller.delegate.session);
                return;
            // A permanent refusal is reported as an automatic decline rather than a user decline.
            case DENIED_DONT_ASK_AGAIN:
                this.controller.onUpsellDeclined(AnalyticsEvent.ContactsUpsellAutoDeclined, this.bundle);
                return;
            // Any other status counts as a plain decline.
            default:
                this.controller.onUpsellDeclined(AnalyticsEvent.ContactsUpsellDeclined, this.bundle);
                return;
        }
    }
}
