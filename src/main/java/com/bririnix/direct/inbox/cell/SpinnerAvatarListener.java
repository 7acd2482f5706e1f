/*
 * Ties a row's gradient spinner avatar to an action's lifecycle: the loading spinner is shown only
 * by onDelayedFire, and hidden by onFired, onReset or stopSpinner, so a delayed action shows
 * progress until it fires or is reset.
 */
package com.bririnix.direct.inbox.cell;

import com.bririnix.direct.messaging.ActionListener;
import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

public final class SpinnerAvatarListener implements ActionListener {
    SpinnerAvatarListener(GradientSpinnerAvatarView spinnerAvatarView) {
        this.spinnerView = spinnerAvatarView;
    }

    @Override
    public final void onFired() {
        this.spinnerView.hideLoadingSpinner();
    }

    @Override
    public final void onReset() {
        this.spinnerView.hideLoadingSpinner();
    }

    /** Stops the spinner of a row whose thread is no longer being opened. */
    public final void stopSpinner() {
        this.spinnerView.hideLoadingSpinner();
    }

    @Override
    public final void onDelayedFire() {
        this.spinnerView.showLoadingSpinner();
    }

    final GradientSpinnerAvatarView spinnerView;
}
