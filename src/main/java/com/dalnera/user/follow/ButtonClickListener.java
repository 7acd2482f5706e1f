package com.dalnera.user.follow;

import android.view.View;

import com.dalnera.contacts.model.Contact;

/**
 * The click of an {@link InviteButton}: the callback invites the bound contact while the button is
 * enabled (the non-legacy style keeps a disabled button clickable, so its flag is checked).
 */
final class ButtonClickListener implements View.OnClickListener {
    final InviteButton button;
    final Contact contact;
    final InviteCallback callback;

    ButtonClickListener(InviteButton button, Contact contact, InviteCallback callback) {
        this.button = button;
        this.contact = contact;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        boolean enabled = this.button.useLegacyStyle ? this.button.isEnabled() : this.button.enabledFlag;
        if (enabled && this.callback != null) {
            this.callback.onInvite(this.contact);
        }
    }
}
