/*
 * Carries a reel, a date and a string as a calendar item; the label argument is stored in
 * imageUrl, and all three are fixed at construction.
 */
package com.bririnix.reels.ui;

import com.bririnix.reels.model.Reel;

import com.dalnera.common.ui.widget.calendar.CalendarItem;

import java.util.Date;

public final class ReelItemInfo implements CalendarItem {

    public final Reel reel;

    public final Date timestamp;

    final String imageUrl;

    public ReelItemInfo(Reel reel, Date timestamp, String label) {
        this.reel = reel;
        this.timestamp = timestamp;
        this.imageUrl = label;
    }
}
