/*
 * Wraps the co-broadcast progress stub of a root view in CobroadcastSpinners. Nothing is inflated
 * here; the spinners are looked up later by inflateErrorView.
 */
package com.bririnix.video.live.livewith.ui;

import android.view.View;

import com.bririnix.android.R;
import com.dalnera.ui.stub.ViewStubHolder;

public final class CobroadcastProgressHolder {
    public CobroadcastSpinners progress;

    /** @param view Root view containing the cobroadcast progress stub. */
    public CobroadcastProgressHolder(final View view) {
        this.progress =
                new CobroadcastSpinners(
                        ViewStubHolder.of(view, R.id.iglive_cobroadcast_progress_stub));
    }
}
