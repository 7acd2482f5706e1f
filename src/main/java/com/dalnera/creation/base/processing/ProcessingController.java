package com.dalnera.creation.base.processing;

import android.view.View;

import java.util.EnumSet;
import java.util.Set;

/**
 * Shows a creation screen's progress view while any processing state is on: a screen starts a
 * state when work begins (the Next button's PROCESSING) and stops it when the work is done.
 */
public final class ProcessingController {
    private final Set<ProcessingState> activeStates = EnumSet.noneOf(ProcessingState.class);
    private View progressView;

    public ProcessingController(View progressView) {
        this.progressView = progressView;
        update();
    }

    public final void startProcessing(ProcessingState state) {
        this.activeStates.add(state);
        update();
    }

    public final void stopProcessing(ProcessingState state) {
        this.activeStates.remove(state);
        update();
    }

    /** The view shown while processing (the host's spinner, set once its layout exists). */
    public final void setProgressView(View progressView) {
        this.progressView = progressView;
        update();
    }

    /** Moves to this one state, as from PROCESSING to RENDER_ERROR. */
    public final void transitionTo(ProcessingState state) {
        this.activeStates.clear();
        startProcessing(state);
    }

    /** The album's name for stopProcessing. */
    public final void hide(ProcessingState state) {
        stopProcessing(state);
    }

    /** Turns the state on (same as startProcessing). */
    public final void setState(ProcessingState state) {
        startProcessing(state);
    }

    public final boolean isProcessing() {
        return !this.activeStates.isEmpty();
    }

    private void update() {
        if (this.progressView != null) {
            this.progressView.setVisibility(isProcessing() ? View.VISIBLE : View.GONE);
        }
    }
}
