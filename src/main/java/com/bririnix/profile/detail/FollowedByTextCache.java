package com.bririnix.profile.detail;

import android.content.DialogInterface;

import com.bririnix.profile.header.ContactActionClickListener;
import com.dalnera.business.insights.BusinessActionUtil;
import com.dalnera.business.insights.ContactType;

/**
 * The choice in the dialog of a business profile's further contact options: the chosen row is the
 * same contact action (call, text, email, directions, booking, shop) as the header's buttons.
 */
final class FollowedByTextCache implements DialogInterface.OnClickListener {
    final BusinessTypeOptions options;

    FollowedByTextCache(BusinessTypeOptions options) {
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ContactType contact = contactAt(which);
        if (contact != null) {
            new ContactActionClickListener(contact, this.options.resolver, this.options.user, this.options.activity).onClick(null);
        }
        dialog.dismiss();
    }

    /** The contact type of the dialog's row: rows skip the indices with no action, as getOptions does. */
    private ContactType contactAt(int row) {
        int shown = 0;
        for (int i = this.options.startIndex; i < this.options.maxOptions; i++) {
            ContactType contact = BusinessActionUtil.getAction(i, this.options.user, this.options.session);
            if (contact != null) {
                if (shown == row) {
                    return contact;
                }
                shown++;
            }
        }
        return null;
    }
}
