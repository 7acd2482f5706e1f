/*
 * Runnable posted by TagAnimationListener that, when run, removes the listener's animated child
 * from its parent layout.
 */
package com.bririnix.tagging.widget;

final class TagViewRemover implements Runnable {
    final com.bririnix.tagging.widget.TagAnimationListener owner;

    TagViewRemover(com.bririnix.tagging.widget.TagAnimationListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.parent.removeView(owner.child);
    }
}
