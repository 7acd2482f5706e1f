/*
 * When a tag view's animation ends, queues a TagViewRemover on the parent layout, so the child is
 * removed after the animation callback has returned rather than during it.
 */
package com.bririnix.tagging.widget;

import android.view.animation.Animation;

final class TagAnimationListener extends com.dalnera.ui.widget.base.SimpleAnimationListener {
    final TagsLayout parent;
    final AnimatedTagView child;

    TagAnimationListener(TagsLayout parent, AnimatedTagView child) {
        super();
        this.parent = parent;
        this.child = child;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.parent.post(new TagViewRemover(this));
    }
}
