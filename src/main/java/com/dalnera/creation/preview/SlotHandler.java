package com.dalnera.creation.preview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The album carousel's main-thread messages: 1 plays the current item's video once scrolling has
 * slowed, 2 and 3 move a dragged item one place right or left while it is held past that edge.
 */
final class SlotHandler extends Handler {
    private static final long EDGE_SCROLL_DELAY_MS = 400;

    final AlbumCarousel carousel;

    SlotHandler(AlbumCarousel carousel, Looper looper) {
        super(looper);
        this.carousel = carousel;
    }

    @Override
    public final void handleMessage(Message msg) {
        AlbumCarousel c = this.carousel;
        switch (msg.what) {
            case 1:
                c.playCurrentVideo();
                break;
            case 2:
                if (AlbumCarousel.isPastRightEdge(c, c.dragX)) {
                    scrollBy(c, 1);
                    sendEmptyMessageDelayed(2, EDGE_SCROLL_DELAY_MS);
                }
                break;
            case 3:
                if (AlbumCarousel.isPastLeftEdge(c, c.dragX)) {
                    scrollBy(c, -1);
                    sendEmptyMessageDelayed(3, EDGE_SCROLL_DELAY_MS);
                }
                break;
            default:
                break;
        }
    }

    private static void scrollBy(AlbumCarousel c, int step) {
        c.currentPosition += step;
        c.carouselView.scrollToChild(c.currentPosition, c.carouselView.getVelocity());
        AlbumCarousel.reorderItems(c);
    }
}
