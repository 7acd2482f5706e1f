/*
 * When the animation ends, releases the fragment's resources and then finishes its host activity,
 * so the fragment must still be attached at that moment.
 */
package com.bririnix.direct.fragment.visual;

final class FinishOnAnimationEnd implements com.dalnera.ui.animation.AnimationEndListener {
    final VisualMessageFragment fragment;

    FinishOnAnimationEnd(VisualMessageFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onAnimationEnd() {
        VisualMessageFragment.releaseResources(this.fragment);
        this.fragment.getActivity().finish();
    }
}
