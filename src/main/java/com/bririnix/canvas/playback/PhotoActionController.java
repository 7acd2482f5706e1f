package com.bririnix.canvas.playback;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririnix.canvas.viewholder.SmallMediaRowHelper;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.model.mediatype.MediaType;
import com.facebook.l.e;
import com.facebook.l.h;
import com.facebook.l.v;

/**
 * Opens a photo or video of the canvas from where it was tapped: the view springs from the tapped
 * place and size into its laid-out place, a video plays while it is on screen, the dimmer fades as
 * the list scrolls away from the media, and touches above the list's first row reach the media.
 */
public final class PhotoActionController implements h {
    final RecyclerView recyclerView;
    final SmallMediaRowHelper holder;
    /** The view that springs from the tapped place into its own. */
    final View animatedView;
    final FeedItem media;
    final VideoPlaybackController videoController;
    /** The tapped view's place on screen, and its size (null keeps the laid-out size). */
    final int[] startLocation;
    final int[] startSize;
    /** How far the list scrolls before the dimmer is clear. */
    final int dismissDistance;
    final e spring = v.c().a();
    private float startTranslationX;
    private float startTranslationY;
    private float startScaleX = 1.0f;
    private float startScaleY = 1.0f;

    public PhotoActionController(RecyclerView recyclerView, SmallMediaRowHelper holder, View animatedView, FeedItem media,
            VideoPlaybackController videoController, int[] startLocation, int[] startSize, int dismissDistance) {
        this.recyclerView = recyclerView;
        this.holder = holder;
        this.animatedView = animatedView;
        this.media = media;
        this.videoController = videoController;
        this.startLocation = startLocation;
        this.startSize = startSize;
        this.dismissDistance = dismissDistance;
    }

    /** Springs the view in at its next draw and follows the list from then on. */
    public final void start() {
        this.animatedView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
        this.recyclerView.addOnScrollListener(new ScrollPlaybackListener(this));
        this.recyclerView.setOnTouchListener(new TouchInterceptor(this));
    }

    /** Whether at least half of the video is on screen. */
    static boolean isVideoVisible(PhotoActionController controller) {
        View mediaView = controller.holder.mediaView;
        Rect visible = new Rect();
        return mediaView.getGlobalVisibleRect(visible) && visible.height() * 2 >= mediaView.getHeight();
    }

    /** How far the list has scrolled from its top. */
    static int getScrollOffset(PhotoActionController controller) {
        return controller.recyclerView.computeVerticalScrollOffset();
    }

    /** At the top the media takes taps again. */
    static void onScrolledToTop(PhotoActionController controller) {
        controller.holder.mediaView.setEnabled(true);
    }

    /** Scrolled away, the media under the list takes no taps. */
    static void onScrolledAway(PhotoActionController controller) {
        controller.holder.mediaView.setEnabled(false);
    }

    @Override
    public final void a(e spring) {
        // The spring runs from 0 (the tapped place) to 1 (the laid-out place).
        float progress = (float) spring.d.a;
        float remaining = 1.0f - progress;
        this.animatedView.setTranslationX(this.startTranslationX * remaining);
        this.animatedView.setTranslationY(this.startTranslationY * remaining);
        this.animatedView.setScaleX(this.startScaleX + (1.0f - this.startScaleX) * progress);
        this.animatedView.setScaleY(this.startScaleY + (1.0f - this.startScaleY) * progress);
    }

    @Override
    public final void b(e spring) {
        // In place: a video starts once the view has arrived.
        if (this.media.mediaType == MediaType.VIDEO && isVideoVisible(this)) {
            this.videoController.play();
        }
    }

    @Override
    public final void c(e spring) {
    }

    @Override
    public final void d(e spring) {
        // The pre-draw listener has put the view at its start; the spring moves it from there.
        this.startTranslationX = this.animatedView.getTranslationX();
        this.startTranslationY = this.animatedView.getTranslationY();
        this.startScaleX = this.animatedView.getScaleX();
        this.startScaleY = this.animatedView.getScaleY();
    }
}
