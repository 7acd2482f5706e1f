package com.dalnera.ui.animation;

/** The carousel's name for a listener of an item's fade: the {@link FadeAnimatorListener} hooks. */
public interface FadeListener extends FadeAnimatorListener {
}
