/*
 * Drives the loading spinner of one gradient avatar view from action-listener events: the spinner
 * appears when the action reports a delayed fire and disappears once it fires or is reset.
 */
package com.bririnix.direct.fragment.thread;

import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;
import com.bririnix.direct.messaging.ActionListener;

final class AvatarSpinnerCallback implements ActionListener
{
    final AvatarSpinnerHost parent;
    final GradientSpinnerAvatarView avatarView;

    AvatarSpinnerCallback(AvatarSpinnerHost avatarSpinnerHost, GradientSpinnerAvatarView gradientSpinnerAvatarView)
    {
        this.parent = avatarSpinnerHost;
        this.avatarView = gradientSpinnerAvatarView;
    }

    @Override
    public void onDelayedFire()
    {
        // Both onFired and onReset hide the spinner, so either ending clears a spinner that was
        // shown here.
        this.avatarView.showLoadingSpinner();
    }

    @Override
    public void onFired()
    {
        this.avatarView.hideLoadingSpinner();
    }

    @Override
    public void onReset()
    {
        this.avatarView.hideLoadingSpinner();
    }
}
