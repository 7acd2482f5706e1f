/*
 * Reacts to a post's view-state and animation events for the progress bar that
 * CarouselProgressBarBinder inflates and wires; the binder fills container, progressBar, nuxText,
 * post and session, which these callbacks use without null checks. At animation start it shows the
 * container and, while the post still allows the hint and the per-user count is within the
 * experiment limit, shows the hint text and adds one to that count. State code 4 turns the hint
 * off for that post, moves the bar to the current slot and starts a fade.
 */
package com.bririnix.feed.ui.header;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.ViewStateListener;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.AnimationListener;
import com.dalnera.ui.widget.segmentedprogressbar.SegmentedProgressBar;

public final class CarouselProgressBarController implements ViewStateListener, AnimationListener {
    ViewGroup container;
    SegmentedProgressBar progressBar;
    TextView nuxText;
    FeedItemViewState post;
    UserSession session;
    ViewStub stub;

    public CarouselProgressBarController(ViewStub viewStub) {
        this.stub = viewStub;
    }

    @Override
    public final void onAnimationStart() {
        this.container.setAlpha(1.0f);
        // The count is compared with <=, so with a limit of 3 the hint can show at stored counts
        // 0, 1, 2 and 3, four times in all.
        if (this.post.showProgressNux
                && AnalyticsPrefs.getInstance(this.session).prefs.getInt("carousel_progress_bar_nux_count", 0) <= AccessExperiments.carouselProgressBarNuxCount.get().intValue()) {
            this.nuxText.setVisibility(View.VISIBLE);
            AnalyticsPrefs forUser = AnalyticsPrefs.getInstance(this.session);
            int i = forUser.prefs.getInt("carousel_progress_bar_nux_count", 0);
            // The count is read again from prefs and stored plus one each time the hint shows;
            // apply() writes in the background.
            forUser.prefs.edit().putInt("carousel_progress_bar_nux_count", i + 1).apply();
        } else {
            this.nuxText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAlphaUpdate(float alpha) {
        this.container.setAlpha(alpha);
    }

    @Override
    public final void onStateChanged(FeedItemViewState feedItemViewState, int i) {
        if (i == 4) {
            // Clearing showProgressNux keeps later animation starts from showing the hint on this
            // post again.
            this.post.showProgressNux = false;
            this.nuxText.setVisibility(View.GONE);
            this.progressBar.setCurrentSegment(feedItemViewState.slotIndex, false);
            this.post.startFade(this.progressBar.getContext());
        }
    }

    @Override
    public final void onAnimationEnd() {
    }
}
