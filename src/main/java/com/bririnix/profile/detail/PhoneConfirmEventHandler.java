package com.bririnix.profile.detail;

import com.bririnix.megaphone.model.MegaphoneContent;
import com.bririnix.megaphone.model.MegaphoneMessage;
import com.bririnix.megaphone.model.MegaphoneType;
import com.dalnera.common.events.Event;
import com.dalnera.common.eventbus.EventListener;

/**
 * Removes the current megaphone only when its type key matches CONFIRM_PHONE, ignoring case. Other
 * megaphones stay.
 */
final class PhoneConfirmEventHandler implements EventListener {
  final ProfileFragment host;

  PhoneConfirmEventHandler(final ProfileFragment profileFragment) {
    host = profileFragment;
  }

  @Override
  public final void onEvent(final Event unused) {
    final MegaphoneMessage megaphone = this.host.gridAdapter.megaphone;
    if (megaphone != null) {
      // The cast assumes the megaphone's message is a MegaphoneContent.
      final MegaphoneContent content = (MegaphoneContent) megaphone.message;
      if (MegaphoneType.CONFIRM_PHONE.key.equalsIgnoreCase(content.typeKey)) {
        this.host.gridAdapter.setSelectedTag((MegaphoneMessage) null);
      }
    }
  }
}
