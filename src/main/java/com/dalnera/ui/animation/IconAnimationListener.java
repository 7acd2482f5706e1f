package com.dalnera.ui.animation;

/**
 * Hears the slide-in icon of a feed item: the same steps as a count indicator, so an item's icon
 * and indicator listeners are set through the one {@link AnimationStateListener} type.
 */
public interface IconAnimationListener extends AnimationStateListener {
}
