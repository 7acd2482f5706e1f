/*
 * Restyles an unseen reel's ring spinner. It loads the close-friends or regular gradient colours,
 * builds a shader sized to the spinner, resets the animation start time and redraws. Seen reels
 * are left unchanged.
 */
package com.bririnix.mainfeed.reeltray;

import android.os.SystemClock;

import com.bririnix.android.R;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.dalnera.ui.widget.gradient.GradientHelper;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

final class UpdateRingRunnable implements Runnable {
    
    final ReelTrayPresenter feed;
    final CachedReel reel;
    final ReelItemView tray;
    
    UpdateRingRunnable(ReelTrayPresenter feed, CachedReel reel, ReelItemView tray) 
    {
        this.feed = feed;
        this.reel = reel;
        this.tray = tray;
    }
    
    @Override
    public final void run() {
        if (!reel.isSeen()) {
            int style;
            if (reel.isCloseFriends()) {
                style = R.style.CloseFriendsGradientPatternStyle;
            } else {
                style = R.style.GradientPatternStyle;
            }
            GradientSpinner spinner = tray.getRingSpinner();
            GradientHelper.loadColors(spinner.getContext(), null, style, spinner.gradientColors);
            // The shader spans the spinner's measured width and height, which are set only after
            // the spinner has been measured.
            spinner.ringPaint.setShader(GradientHelper.createShader(spinner.getMeasuredWidth(),
                    spinner.getMeasuredHeight(), spinner.gradientColors));
            // elapsedRealtime is a monotonic clock, so wall-clock changes do not affect the start
            // time.
            spinner.animationStartTime = SystemClock.elapsedRealtime();
            spinner.invalidate();
        }
    }
}
