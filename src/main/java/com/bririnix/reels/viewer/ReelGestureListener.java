/*
 * Turns gestures on a ReelViewGroup into calls on its listener. Touch-down and long press pass on
 * raw screen coordinates, and flings and scrolls are returned unconsumed. A single tap either
 * opens a sticker it hits or counts as a side tap. onDown returns true so the detector keeps
 * delivering the rest of the gesture.
 */
package com.bririnix.reels.viewer;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bririnix.reels.sticker.ReelSticker;
import com.dalnera.model.sticker.StickerGeometry;

import java.util.Iterator;

final class ReelGestureListener implements GestureDetector.OnGestureListener {
    final ReelViewGroup reelGroup;
    
    ReelGestureListener(ReelViewGroup reelGroup) {
        super();
        this.reelGroup = reelGroup;
    }
    
    @Override
    public final boolean onDown(MotionEvent event) {
        this.reelGroup.listener.onTouchDown(event.getRawX());
        return true;
    }
    
    @Override
    public final boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        return false;
    }
    
    @Override
    public final void onLongPress(MotionEvent event) {
        this.reelGroup.listener.onLongPress(event.getRawX(), event.getRawY());
    }
    
    @Override
    public final boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        return false;
    }
    
    @Override
    public final void onShowPress(MotionEvent event) {
    }
    
    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        boolean handled;
        int width = this.reelGroup.getWidth();
        // The outer 20% on each side is kept for side taps; on a 1080 px wide group, only raw x
        // strictly between 216 and 864 is tested against stickers.
        float leftEdge = ((float)width) * 0.2f;
        float rightEdge = ((float)width) - leftEdge;
        // only taps away from the side edges can hit a sticker
        if(event.getRawX() > leftEdge && (event.getRawX() < rightEdge)) {
            // Stickers are tried in reelsPager's iteration order. Hidden ones are skipped, and the
            // first one that hitTest accepts wins.
            Iterator<ReelSticker> iterator = this.reelGroup.reelsPager.iterator();
            while(true) {
                ReelSticker sticker;
                if(iterator.hasNext()) {
                    sticker = iterator.next();
                    if(sticker.isHidden() || !StickerGeometry.hitTest(sticker, event.getRawX(), event.getRawY(), this.reelGroup.getWidth(), this.reelGroup.getHeight(), this.reelGroup.progress)) {
                        continue;
                    }
                } else {
                    handled = false;
                    break;
                }
                // The sticker's point is mapped with mentionBounds and progress, then passed as
                // ints along with that rect's height and both media views.
                float[] point = StickerGeometry.mapPoint(sticker, this.reelGroup.mentionBounds, this.reelGroup.progress, this.reelGroup.getWidth(), this.reelGroup.getHeight());
                this.reelGroup.listener.openReelAt(sticker, ((int)point[0]), ((int)point[1]), this.reelGroup.mentionBounds.height(), this.reelGroup.textureView, this.reelGroup.imageView);
                handled = true;
                break;
            }

            // A tap in the middle band that hits no sticker still counts as a side tap.
            if(!handled) {
                this.reelGroup.listener.onSideTap(event.getRawX());
            }

            return true;
        }

        this.reelGroup.listener.onSideTap(event.getRawX());
        return true;
    }
}
