package com.bririnix.megaphone;

import com.bririnix.megaphone.model.MegaphoneType;

/**
 * The tag of a megaphone container view: the megaphone type its child was inflated for.
 */
final class HashtagClickEvent {
    MegaphoneType type;
}
