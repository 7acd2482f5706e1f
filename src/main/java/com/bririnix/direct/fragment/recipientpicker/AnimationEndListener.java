/*
 * Runs when an animation finishes: makes the fragment's send button clickable again and
 * recalculates the recipient list's margins through the fragment's static helper.
 */
package com.bririnix.direct.fragment.recipientpicker;

final class AnimationEndListener implements com.dalnera.ui.animation.AnimationEndListener
{
    final DirectPrivateStoryRecipientFragment fragment;
    
    AnimationEndListener(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void onAnimationEnd() {
        this.fragment.sendButton.setClickable(true);
        DirectPrivateStoryRecipientFragment.updateListLayoutMargins(this.fragment);
    }
}
