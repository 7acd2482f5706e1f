package com.bririnix.megaphone;

import com.bririnix.megaphone.model.MegaphoneUpdateEvent;
import com.bririnix.megaphone.model.PagingInfo;

/** The megaphone of the profile notice (users/profile_notice/), rebroadcast to the main feed. */
public final class MegaphoneEvent extends MegaphoneUpdateEvent {
    public MegaphoneEvent(PagingInfo megaphone) {
        super(megaphone);
    }
}
