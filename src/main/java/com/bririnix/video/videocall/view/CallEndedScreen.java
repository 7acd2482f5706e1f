/*
 * Inflates the call-ended layout lazily from a ViewStub and closes the activity when its done
 * button is clicked. ensureInflated must run before titleView, subtitleView or inflatedView are
 * read, because they stay null until then. onClick brackets its work with a start and an end
 * logger entry.
 */
package com.bririnix.video.videocall.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.android.R;
import com.bririnix.video.videocall.presenter.CallUiBinding;

/**
 * Displayed when the call ends.
 */
public final class CallEndedScreen implements View.OnClickListener {
    public TextView subtitleView;
    private final ViewStub stub;
    public View inflatedView;
    private View doneButton;
    public TextView titleView;
    public CallUiBinding controller;

    public CallEndedScreen(ViewStub stub) {
        this.stub = stub;
    }

    public final void ensureInflated() {
        // A ViewStub can be inflated only once, so this null check makes repeated calls do
        // nothing.
        if (this.inflatedView == null) {
            this.inflatedView = this.stub.inflate();
            this.doneButton = this.inflatedView.findViewById(R.id.videocall_done_button);
            this.doneButton.setOnClickListener(this);
            this.subtitleView = (TextView) this.inflatedView.findViewById(R.id.videocall_end_subtitle);
            this.titleView = (TextView) this.inflatedView.findViewById(R.id.videocall_end_title);
        }
    }

    public final void onClick(View v) {
        // entryId links this start entry to whichever of the end entries below is logged.
        int entryId = Logger.a(a.b, 1, 1801716028);
        // With no controller the click is only logged.
        if (this.controller == null) {
            Logger.a(a.b, 2, -710042273, entryId);
        } else {
            if (v == this.doneButton) {
            	this.controller.activity.close();
            }
            Logger.a(a.b, 2, 1313124372, entryId);
        }
    }
}
