package com.dalnera.ui.widget.base;

/** The view-animation listener base under the name the composer's listeners extend. */
public abstract class AnimationListenerAdapter extends SimpleAnimationListener {
}
