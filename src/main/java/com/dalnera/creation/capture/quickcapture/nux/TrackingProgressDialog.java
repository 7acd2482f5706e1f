package com.dalnera.creation.capture.quickcapture.nux;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The dialog shown while a sticker is being tracked through the video, with its progress bar
 * (0 to max frames).
 */
public class TrackingProgressDialog extends Dialog {
    public final ProgressBar progressBar;

    public TrackingProgressDialog(Context context, int max) {
        super(context);
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        this.progressBar.setMax(max);
        setContentView(this.progressBar);
        setCancelable(false);
    }
}
