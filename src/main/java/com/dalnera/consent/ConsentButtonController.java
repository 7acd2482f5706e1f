/*
 * Drives one ProgressButton from two flags. loading shows the progress bar and blocks taps, while
 * enabled holds whether the caller allows taps at all. A ConsentButtonClickListener attached in
 * onViewCreated routes each tap to the fragment.
 */
package com.dalnera.consent;

import android.view.View;

import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.ui.widget.progressbutton.ProgressButton;

public final class ConsentButtonController extends ViewModelBase {
    public ProgressButton button;
    ConsentBaseFragment flowCallback;
    boolean loading;
    public boolean enabled;

    public ConsentButtonController(ProgressButton progressButton, boolean enabled, ConsentBaseFragment consentBaseFragment) {
        this.button = progressButton;
        this.flowCallback = consentBaseFragment;
        this.loading = false;
        this.enabled = enabled;
        this.button.setEnabled(this.enabled);
    }

    /**
     * Changing loading or enabled has no effect on screen until this runs. Example: enabled true
     * and loading true give a progress bar on a disabled button; setting loading back to false
     * enables it again.
     */
    final void updateState() {
        this.button.setShowProgressBar(this.loading);
        this.button.setEnabled(!this.loading && this.enabled);
    }

    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
        this.button.setOnClickListener(new ConsentButtonClickListener(this));
    }
}
