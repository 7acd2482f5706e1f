/*
 * Bitmap callback that, once a gated video message's image arrives, shows the holder's gating
 * overlay and fills its title and description from the message's gating info.
 */
package com.bririnix.direct.messagerow;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaGatingInfo;
import com.bririnix.feed.widget.BitmapCallback;

final class GatedContentCallback implements BitmapCallback {
    final VideoMessageViewHolder holder;
    final FeedItem message;

    GatedContentCallback(VideoMessageViewHolder videoMessageViewHolder, FeedItem feedItem) {
        this.holder = videoMessageViewHolder;
        this.message = feedItem;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        // The overlay is made visible first, then get() returns its view so the two text views
        // inside can be filled.
        this.holder.gatingOverlay.setVisibility(View.VISIBLE);
        View overlay = this.holder.gatingOverlay.get();
        MediaGatingInfo mediaGatingInfo = this.message.gatingInfo;
        ((TextView) overlay.findViewById(R.id.gated_title_text)).setText(mediaGatingInfo.title);
        ((TextView) overlay.findViewById(R.id.gated_description_text)).setText(mediaGatingInfo.description);
    }
}
