/*
 * A frame layout that hosts a reel item's image and texture views and routes touches through two
 * gesture detectors. Flings, with a SwipeDetector, are checked first and are the only thing used
 * when deciding to intercept; taps come second. At the end of each gesture it tells the listener
 * whether a detector handled it. It also keeps the item's mentions in z-order and its stickers.
 * When the show_reel_mention_boundaries pref is on, it draws a translucent box over each mention
 * on top of its children.
 */
package com.bririnix.reels.viewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.mention.ReelMention;
import com.bririnix.reels.sticker.ReelSticker;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.model.sticker.StickerGeometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReelViewGroup extends FrameLayout {
    /**
     * Filled black with alpha 150 of 255, so the debug boxes stay see-through.
     */
    private final Paint boundaryPaint;
    public final List<ReelMention> mentions;
    /** The stickers of the bound item that a tap can hit (polls, locations, hashtags). */
    public final List<ReelSticker> reelsPager = new ArrayList<>();
    /**
     * One scratch rectangle reused for every mention on every draw, so drawing allocates nothing
     * per mention.
     */
    public final Rect mentionBounds;
    private final GestureDetector.OnGestureListener gestureListener;
    /**
     * Driven by ReelGestureListener; it only sees an event when the fling detector did not handle
     * it.
     */
    private final GestureDetector tapDetector;
    private final GestureDetector.SimpleOnGestureListener simpleGestureListener;
    /**
     * Driven by ReelFlingListener; it is consulted first both in onInterceptTouchEvent and in
     * onTouchEvent.
     */
    private final GestureDetector gestureDetector;
    /**
     * The float last given to setMentions; it is passed to computeBounds for every mention box.
     */
    public float progress;
    public IgProgressImageView imageView;
    public TextureView textureView;
    /**
     * This must be set before a touch gesture ends in onTouchEvent, because it is called there
     * without a null check.
     */
    public ReelGestureCallbacks listener;

    public ReelViewGroup(Context context) {
        this(context, null);
    }

    public ReelViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReelViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureListener = new ReelGestureListener(this);
        mentions = new ArrayList<>();
        boundaryPaint = new Paint();
        mentionBounds = new Rect();
        tapDetector = new GestureDetector(getContext(), gestureListener);
        boundaryPaint.setStyle(Paint.Style.FILL);
        boundaryPaint.setColor(Color.argb(150, 0, 0, 0));
        SwipeDetector swipeDetector = new SwipeDetector(context);
        simpleGestureListener = new ReelFlingListener(this, swipeDetector);
        gestureDetector = new GestureDetector(getContext(), simpleGestureListener);
    }

    public final void setMentions(float progress, List<ReelMention> mentionList) {
        this.progress = progress;
        // The list is copied, not kept, so later changes to the caller's list do not change it;
        // null leaves it empty.
        this.mentions.clear();
        if (mentionList != null) {
            this.mentions.addAll(mentionList);
        }
        // Sorted once here with ZOrderComparator, so readers of mentions get z-order without
        // sorting again.
        Collections.sort(this.mentions, new ZOrderComparator(this));
        // Only the debug overlay draws the mentions, so a redraw is requested only when that pref
        // is on.
        if (AnalyticsPrefs.getInstance().prefs.getBoolean("show_reel_mention_boundaries", false)) {
            invalidate();
        }
    }

    /** The stickers of the item now shown; null clears them. */
    public final void setStickers(List<ReelSticker> stickers) {
        this.reelsPager.clear();
        if (stickers != null) {
            this.reelsPager.addAll(stickers);
        }
    }

    /** The binders' name for setMentions: the media's aspect ratio and the item's mentions. */
    public final void update(float aspectRatio, List<ReelMention> mentionList) {
        setMentions(aspectRatio, mentionList);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the debug boxes sit on top of them.
        super.dispatchDraw(canvas);
        if (AnalyticsPrefs.getInstance().prefs.getBoolean("show_reel_mention_boundaries", false)) {
            for (ReelMention mention : this.mentions) {
                // computeBounds is given the mention, the view size, progress and the scratch
                // rectangle to write the box into.
                StickerGeometry.computeBounds(mention, getWidth(), getHeight(), this.progress, this.mentionBounds);
                // save and restore keep one mention's rotation from carrying over to the next.
                canvas.save();
                // rotation is a fraction of a full turn: 0.25 gives 90 degrees around the box's
                // center.
                canvas.rotate(360.0f * mention.rotation, mentionBounds.centerX(), mentionBounds.centerY());
                canvas.drawRect(mentionBounds, boundaryPaint);
                canvas.restore();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        // Start trace marker; the end marker below passes back its return value.
        int traceAnnotation = Logger.a(com.facebook.profilo.provider.a.a.b, 44, -330024126);
        super.onFinishInflate();
        // Both views are looked up once inflation is done; the cast passes null through if an id
        // is absent.
        imageView = (IgProgressImageView) findViewById(R.id.reel_viewer_image_view);
        textureView = (TextureView) findViewById(R.id.reel_viewer_texture_view);
        Logger.a(com.facebook.profilo.provider.a.a.b, 45, -107618409, traceAnnotation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the fling detector decides here; returning true takes the rest of the gesture away
        // from the children.
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled;
        int traceAnnotation = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1239293290);
        // || short-circuits, so the tap detector skips any event the fling detector reported as
        // handled.
        handled = gestureDetector.onTouchEvent(ev) || tapDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // At up or cancel, the listener's paused state is set to whether either detector
                // handled the gesture.
                listener.setPaused(handled);
                break;
            }
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1681717133, traceAnnotation);
        return handled;
    }

    public void setListener(ReelGestureCallbacks listener) {
        this.listener = listener;
    }
}
