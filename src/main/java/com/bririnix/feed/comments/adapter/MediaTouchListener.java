package com.bririnix.feed.comments.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.ui.colorfilter.ColorFilters;

/**
 * Dims the media of a comment thread's small media row while it is pressed; the tap itself goes
 * on to its click listener.
 */
final class MediaTouchListener implements View.OnTouchListener {
    /** A translucent black laid over the pressed media. */
    private static final int PRESSED_DIM = 0x33000000;

    MediaTouchListener(SmallMediaRowHelper helper, FeedItem item) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView image = (ImageView) view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                image.setColorFilter(ColorFilters.fromColor(PRESSED_DIM));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                image.setColorFilter(null);
                break;
            default:
                break;
        }
        return false;
    }
}
