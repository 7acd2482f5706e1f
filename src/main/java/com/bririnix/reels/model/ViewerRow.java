package com.bririnix.reels.model;

import com.dalnera.user.account.User;

/**
 * One row of a story item's viewers list: a user who saw (or voted on) the item, or the aggregate
 * of a multi-author story's viewers. {@link #kind} says which, as a {@link ViewerKind}.
 */
public class ViewerRow {
    public final int kind;
    /** The story item whose viewers are listed. */
    public final ReelItem reel;
    public final User user;
    public final ReelAggregate aggregate;
    /** Whether the viewer took a screenshot of the item. */
    public boolean highlighted;
    /** The poll option the viewer voted for, or null outside a poll's voters. */
    public Integer optionId;
    /** How many times the viewer answered (a vertical tray's option row). */
    public int count;

    public ViewerRow(ReelItem reel, User user) {
        this.kind = ViewerKind.USER;
        this.reel = reel;
        this.user = user;
        this.aggregate = null;
    }

    public ViewerRow(ReelItem reel, ReelAggregate aggregate) {
        this.kind = ViewerKind.AGGREGATE;
        this.reel = reel;
        this.user = null;
        this.aggregate = aggregate;
    }
}
