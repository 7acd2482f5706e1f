/*
 * Drops the controller's viewHolder and composer references by nulling both.
 */
package com.bririnix.feed.comments.controller;

public final class CommentComposerControllerLifecycleUtil {
    public static void cleanupReferences(CommentComposerController c) {
        c.viewHolder = null;
        c.composer = null;
    }
}
