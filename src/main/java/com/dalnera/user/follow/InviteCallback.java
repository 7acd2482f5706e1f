package com.dalnera.user.follow;

import com.dalnera.contacts.model.Contact;

/**
 * Told by an {@link InviteButton} when its contact is to be invited.
 */
public interface InviteCallback {
    void onInvite(Contact contact);
}
