/*
 * Closes the guest fragment after a broadcast error. It logs the exception's user message, failure
 * type name and message to the fragment metrics, turns broadcasting off, and closes with a false
 * result and a bundle carrying the localized co-broadcast error text.
 */
package com.bririnix.video.live.streaming.controller;

import android.os.Bundle;

import com.bririnix.android.R;
import com.bririnix.video.live.livewith.fragment.IgLiveWithGuestFragment;
import com.bririnix.video.live.streaming.common.BroadcastException;
import com.dalnera.common.executor.BackgroundExecutor;

final class ErrorReportRunnable implements Runnable {
    final BroadcastException error;
    final GuestStreamingController controller;

    ErrorReportRunnable(GuestStreamingController controller, BroadcastException error) {
        this.controller = controller;
        this.error = error;
    }

    @Override
    public final void run() {
        IgLiveWithGuestFragment fragment = this.controller.guestFragment;
        BroadcastException error = this.error;
        BackgroundExecutor.checkThread();
        Bundle bundle = new Bundle();
        bundle.putString("IgLive.error_message", fragment.getContext().getString(R.string.live_cobroadcast_error));
        fragment.metrics.logError(error.userMessage, error.failureType.name(), error.getMessage(), true);
        fragment.setBroadcasting(false);
        IgLiveWithGuestFragment.closeWithResult(fragment, false, bundle);
    }
}
