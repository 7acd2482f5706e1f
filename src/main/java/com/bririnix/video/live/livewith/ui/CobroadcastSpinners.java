/*
 * Lazily binds the error view and the host and guest spinners of a progress stub. inflateErrorView
 * must run before the spinner fields are used, as CobroadcastViewHolder.resetProgress does.
 * stopSpinners does nothing until the stub's inflatedView is set.
 */
package com.bririnix.video.live.livewith.ui;

import android.view.View;

import com.bririnix.android.R;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.stub.ViewStubHolder;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

public final class CobroadcastSpinners {
    private ViewStubHolder viewStub;

    public GradientSpinner guestSpinner;
    public GradientSpinner hostSpinner;
    public View errorView;

    public CobroadcastSpinners(final ViewStubHolder spinnerStub) {
        this.viewStub = spinnerStub;
    }

    public final void stopSpinners() {
        if (this.viewStub.inflatedView != null) {
            guestSpinner.stopLoading();
            hostSpinner.stopLoading();
            AnimationBuilder.hide(false, errorView);
        }
    }

    public final void inflateErrorView() {
        // Lookups run only while inflatedView is null; once it is set, later calls leave the
        // fields as they are.
        if (this.viewStub.inflatedView == null) {
            this.errorView = viewStub.getView().findViewById(R.id.iglive_livewith_error);
            this.hostSpinner =
                    (GradientSpinner) errorView.findViewById(R.id.iglive_livewith_host_spinner);
            guestSpinner =
                    (GradientSpinner) errorView.findViewById(R.id.iglive_livewith_guest_spinner);
        }
    }
}
