package com.bririnix.reels.ui;

import android.support.v7.widget.RecyclerView;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.TrayReel;

/**
 * The tray callback of a tray whose screen is a {@link ReelTrayDelegate} (e.g. a profile's
 * highlights): when the viewer closes back onto a reel, the screen is told; a reel the viewer
 * found emptied is taken out of the tray.
 */
public class TrayReelAnimator extends DefaultTrayCallback {
    private final ReelTrayDelegate delegate;

    public TrayReelAnimator(RecyclerView recyclerView, ReelTrayDelegate delegate) {
        super(recyclerView, null);
        this.delegate = delegate;
    }

    @Override
    public void onFocusShown(TrayReel reel, ReelItem item) {
        super.onFocusShown(reel, item);
        if (reel instanceof CachedReel && !reel.hasMedia() && !reel.isLoaded()) {
            delegate.removeReel((CachedReel) reel);
        }
        delegate.onTrayClosed();
    }
}
