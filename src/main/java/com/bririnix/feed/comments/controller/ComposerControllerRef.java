package com.bririnix.feed.comments.controller;

/**
 * Holds a fixed reference to one composer controller.
 */
public final class ComposerControllerRef {
    public final CommentComposerController controller;

    ComposerControllerRef(CommentComposerController commentcomposercontroller) {
        super();
        controller = commentcomposercontroller;
    }
}
