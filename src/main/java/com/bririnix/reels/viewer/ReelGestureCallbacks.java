/*
 * Declares the callbacks, on top of SwipeHandler's, that a reel view group's gesture listeners
 * call: touch-down, side taps, long presses, scrolls, opening a tapped sticker with its media
 * views, and pausing. The listeners pass raw screen coordinates.
 */
package com.bririnix.reels.viewer;

import android.view.TextureView;

import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.sticker.ReelSticker;

public interface ReelGestureCallbacks extends SwipeHandler {
    public abstract boolean canHandleSwipe(float x);
    
    public abstract void onLongPress(float x, float y);
    
    public abstract void onScrolled();
    
    public abstract void onSideTap(float x);
    
    public abstract void onTouchDown(float x);
    
    public abstract void openReelAt(ReelSticker sticker, int x, int y, int height, TextureView textureView, IgProgressImageView imageView);
    
    public abstract void setPaused(boolean paused);
}
