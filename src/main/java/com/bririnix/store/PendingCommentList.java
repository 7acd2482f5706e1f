/*
 * Holds the list of pending comments; the no-arg constructor leaves it null.
 */
package com.bririnix.store;

import java.util.List;

public final class PendingCommentList {

    public List<PendingComment> pendingComments;

    PendingCommentList() {
    }
}
