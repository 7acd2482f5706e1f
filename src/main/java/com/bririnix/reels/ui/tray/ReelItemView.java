package com.bririnix.reels.ui.tray;

import android.view.View;

import com.bririnix.reels.prefetch.ReelAvatarBinder;

/**
 * A tray cell view that can be faded, bound and identified by reel.
 */
public interface ReelItemView extends ReelHost
{
    void setTransitionProgress(float progress);
    
    void setReelItem(ReelAvatarBinder reelItem);
    
    View getContentView();
    
    View getRootView();
    
    String getReelId();
}
