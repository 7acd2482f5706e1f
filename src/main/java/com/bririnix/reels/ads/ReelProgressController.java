/*
 * Drives the reel viewer's fast navigation: a progress bar that fills over 3 seconds and a delayed
 * step to the next or previous reel. restart stops the bar and posts NavigateRunnable after 200
 * ms. NavigateRunnable then moves in the direction stored in state and calls restart again.
 * ProgressStartRunnable, RestartRunnable, FadeOutListener and ReelAdvanceListener share the
 * playing, fading, progressAnimator and state fields with this class. container, progressBar and
 * tapArea are set from outside and must be non-null before restart, stop or isInTapZone runs.
 */
package com.bririnix.reels.ads;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bririnix.android.R;
import com.bririnix.reels.fragment.FragmentHolder3;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.prefetch.PreloadDoneCallback;
import com.dalnera.service.session.UserSession;

public final class ReelProgressController {
    /**
     * A TapState value: FORWARD steps to the next reel, and any other value steps to the previous
     * one; NONE also makes ReelAdvanceListener ignore preloads.
     */
    public int state = TapState.NONE;
    public final int edgeThresholdX;
    private final int edgeThresholdY;
    public final ViewStub viewStub;
    public final Runnable navigateRunnable;
    public final UserSession userSession;
    final FragmentHolder3 viewerFragment;
    /**
     * True while the progress cycle should run; the runnables check it before acting, and stop
     * clears it.
     */
    public boolean playing;
    public ImageView imageView;
    public View tapArea;
    public ProgressBar progressBar;
    /**
     * Set while the 100 ms fade-out runs so that stop does not start a second fade;
     * FadeOutListener clears it.
     */
    boolean fading;
    public View container;
    public Reel reel;
    /**
     * Created lazily by ProgressStartRunnable and reused after that.
     */
    ObjectAnimator progressAnimator;
    /**
     * Compared with the index held by ReelAdvanceListener so that callbacks for a different reel
     * are dropped.
     */
    public int reelPosition;
    public PreloadDoneCallback listener;

    public ReelProgressController(FragmentHolder3 viewerFragment, ViewStub viewStub, UserSession userSession) {
        this.viewerFragment = viewerFragment;
        this.viewStub = viewStub;
        this.navigateRunnable = new NavigateRunnable(this);
        Resources resources = this.viewStub.getContext().getResources();
        // Both thresholds are read once from dimension resources; edgeThresholdY sets the margins
        // used by isInTapZone.
        this.edgeThresholdX = (int) resources.getDimension(R.dimen.reel_viewer_fast_navigation_edge_press_x_threshold);
        this.edgeThresholdY = (int) resources.getDimension(R.dimen.reel_viewer_fast_navigation_edge_press_y_threshold);
        this.userSession = userSession;
    }

    public final void restart() {
        // Stops first so the bar is fading and playing is false before the navigation step is
        // queued.
        this.stop();
        // 200 ms delay
        this.container.postDelayed(this.navigateRunnable, 200L);
    }

    public final boolean isInTapZone(float y) {
        // Strict bounds: with a 1920 px tap area and a 100 px threshold, only 100 < y < 1820
        // counts as inside the zone.
        return y > (float)this.edgeThresholdY && y < (float)(this.tapArea.getHeight() - edgeThresholdY);
    }

    public final void stop() {
        this.playing = false;
        if(this.progressAnimator != null) {
            this.progressAnimator.cancel();
        }

        // Skipped when the bar is already hidden or a fade is already running.
        if(this.progressBar.getVisibility() != View.GONE && !this.fading) {
            this.fading = true;
            this.progressBar.animate().alpha(0.0F).setDuration(100L).setListener(new FadeOutListener(this)).start();
        }
    }
}
