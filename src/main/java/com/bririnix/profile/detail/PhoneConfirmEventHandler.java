/*
 * On any event, clears the profile's selected megaphone tag if its content is the confirm-phone
 * megaphone. Any other tag, or a null tag, is left as it is.
 */
package com.bririnix.profile.detail;

import com.bririnix.megaphone.model.MegaphoneContent;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.megaphone.model.MegaphoneType;
import com.dalnera.common.events.Event;
import com.dalnera.common.eventbus.EventListener;

final class PhoneConfirmEventHandler implements EventListener {
  final ProfileFragment host;

  PhoneConfirmEventHandler(final ProfileFragment profileFragment) {
    host = profileFragment;
  }

  @Override
  public final void onEvent(final Event unused) {
    final PagingInfo megaphone = this.host.gridAdapter.selectedTag;
    if (megaphone != null) {
      final MegaphoneContent content = megaphone.content;
      // The comparison with the CONFIRM_PHONE key ignores case, and content is not checked for
      // null.
      if (MegaphoneType.CONFIRM_PHONE.key.equalsIgnoreCase(content.type)) {
        this.host.gridAdapter.setSelectedTag((PagingInfo) null);
      }
    }
  }
}
