package com.bririnix.video.live.livewith.fragment;

import android.view.View;

/** The end screen's Done button: closes the guest's screen with a successful result. */
public final class EndDoneClickListener implements View.OnClickListener {
    final IgLiveWithGuestFragment fragment;

    public EndDoneClickListener(IgLiveWithGuestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        IgLiveWithGuestFragment.closeWithResult(this.fragment, true, null);
    }
}
