/*
 * Pairs a reel with its calendar date and a sort key in final fields; the Date is stored as given,
 * not copied.
 */
package com.bririnix.reels.ui;

import java.util.Date;

import com.bririnix.reels.model.Reel;

public final class ReelDayEntry {
    public final Reel reel;
    public final Date date;
    public final String sortKey;

    public ReelDayEntry(final Reel reel, final Date date, final String sortKey) {
        this.reel = reel;
        this.date = date;
        this.sortKey = sortKey;
    }
}
