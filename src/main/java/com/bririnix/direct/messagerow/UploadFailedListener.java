package com.bririnix.direct.messagerow;

import android.view.View;

import com.dalnera.common.ui.widget.stub.OnInflateListener;

/**
 * Makes the failed-upload icon, once inflated, send the message again on a tap.
 */
final class UploadFailedListener implements OnInflateListener {
    final MessageMetadataHolder holder;

    UploadFailedListener(MessageMetadataHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onInflate(View view) {
        view.setOnClickListener(new RetryClickListener(this.holder));
    }
}
