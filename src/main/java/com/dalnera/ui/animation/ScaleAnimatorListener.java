package com.dalnera.ui.animation;

/** Hears an item's {@link ScaleAnimator}, which holds it weakly: progress, finish and reset. */
public interface ScaleAnimatorListener extends AnimationListener {
}
