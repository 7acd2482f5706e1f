package com.bririnix.reels.ui;

import android.graphics.Rect;
import android.view.TextureView;
import android.view.ViewGroup;

import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.ads.BubbleHost;
import com.bririnix.reels.ads.InteractiveBubble;
import com.bririnix.reels.interactive.ReelItem;
import com.bririnix.reels.model.TappableObject;

/**
 * The sticker bubble of a viewer outside the reel viewer (a direct visual message): it shows the
 * InteractiveBubble of a tapped sticker over the given container, blurred from the video frame
 * while a video plays and from the photo otherwise. Tapping the bubble closes it.
 */
public final class StickerBubbleController implements BubbleHost {
    public final ViewGroup container;
    /** The bounds the bubble's anchor is placed in (the InteractiveBubble's own). */
    public final Rect bounds;
    private final InteractiveBubble bubble;
    private boolean fromVideo;

    public StickerBubbleController(ViewGroup container) {
        this.container = container;
        this.bubble = new InteractiveBubble(container.getContext(), container, this);
        this.bounds = bubble.bounds;
    }

    /** Shows the bubble of a tapped interactive sticker at x, y; other tappables show none. */
    public final void show(TappableObject tappable, int x, int y, int itemHeight, TextureView textureView, IgProgressImageView imageView) {
        if (tappable instanceof ReelItem) {
            fromVideo = textureView != null && textureView.isAvailable();
            bubble.showBubble((ReelItem) tappable, x, y, itemHeight, textureView, imageView);
        }
    }

    public final boolean isShowing() {
        return bubble.isShowing();
    }

    public final void dismiss(boolean animate, boolean removeListener) {
        bubble.hideBubble(animate, removeListener);
    }

    @Override
    public final void onBubbleDismissed() {
        fromVideo = false;
    }

    @Override
    public final void onBubbleShowing() {
    }

    @Override
    public final void onItemTapped(ReelItem item) {
        bubble.hideBubble(true, false);
    }

    @Override
    public final boolean usesTextureView() {
        return fromVideo;
    }
}
