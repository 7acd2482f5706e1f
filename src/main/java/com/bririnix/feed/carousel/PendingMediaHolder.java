package com.bririnix.feed.carousel;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaObserver;
import com.bririnix.pendingmedia.service.MediaUploadManager;

/**
 * The views of one pending-upload row and the media it shows. It watches that media and redraws
 * the row whenever the upload reports a change.
 */
public final class PendingMediaHolder implements PendingMediaObserver {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public View view;
    public ImageView thumbnailView;
    public ImageView overlayView;
    public View retryButton;
    public View dividerView;
    public View discardButton;
    public View optionsButton;
    public ProgressBar progressBar;
    public View statusTextContainer;
    public TextView statusTextView;
    public TextView subStatusTextView;
    public View imageContainer;
    public PendingMedia pendingMedia;
    /** Set from a retry tap for the bind that follows it, which shows the upload going. */
    public boolean retrying;

    /**
     * A retry tap shares the media again from where it stopped; the row shows progress at once.
     */
    public final void setRetrying(boolean retrying) {
        this.retrying = retrying;
        if (retrying && this.pendingMedia != null) {
            MediaUploadManager.getInstance(this.statusTextView.getContext()).publish(this.pendingMedia, null);
        }
        PendingMediaBinder.bind(this);
    }

    @Override
    public final void onPendingMediaUpdated(PendingMedia media) {
        if (media != this.pendingMedia) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (media == PendingMediaHolder.this.pendingMedia) {
                    PendingMediaHolder.this.retrying = false;
                    PendingMediaBinder.bind(PendingMediaHolder.this);
                }
            }
        });
    }
}
