package com.dalnera.consent;

import java.util.ArrayList;
import java.util.List;

/**
 * The consent items of the current screen, with the terms, age and parental items picked out.
 */
public final class ConsentInfo {
    public final List<ConsentItem> items = new ArrayList<>();
    public ConsentItem tosItem;
    public ConsentItem ageItem;
    public ConsentItem parentalItem;

    /** Adds an item; the first of each kind is also kept under its kind. */
    void add(ConsentItem item) {
        this.items.add(item);
        ContentType type = item.contentType != null ? item.contentType : ContentType.UNKNOWN;
        if (type == ContentType.TOS && this.tosItem == null) {
            this.tosItem = item;
        } else if (type == ContentType.AGE_CONSENT && this.ageItem == null) {
            this.ageItem = item;
        } else if (type == ContentType.PARENTAL_CONSENT && this.parentalItem == null) {
            this.parentalItem = item;
        }
    }
}
