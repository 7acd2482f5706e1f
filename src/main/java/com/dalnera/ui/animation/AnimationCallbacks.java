package com.dalnera.ui.animation;

/**
 * The callbacks of a carousel count view: it hears both the item's fade ({@link FadeListener}) and
 * its indicator animation ({@link AnimationStateListener}).
 */
public interface AnimationCallbacks extends AnimationStateListener, FadeListener {
}
