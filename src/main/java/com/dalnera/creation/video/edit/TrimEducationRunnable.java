/*
 * Refreshes the trim tab's animated icon and, on the first run only, shows a tooltip about
 * trimming. The seen preference is written as soon as the tooltip is scheduled, so later runs only
 * restart the icon animation.
 */
package com.dalnera.creation.video.edit;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.bririnix.android.R;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class TrimEducationRunnable implements Runnable {
    final VideoEditFragment fragment;

    TrimEducationRunnable(VideoEditFragment videoEditFragment) {
        this.fragment = videoEditFragment;
    }

    public final void run() {
        VideoEditFragment videoEditFragment = this.fragment;
        // The trim tooltip is shown only until it has been seen once
        boolean showEducation = !AnalyticsPrefs.getInstance().prefs.getBoolean("imported_video_trimmed_education", false);
        this.fragment.trimTab.setImageResource(R.drawable.tab_trim_anim);
        // The tab is highlighted while the education shows, even if another tab is active.
        this.fragment.trimTab.setSelected(showEducation || this.fragment.currentTab == EditTab.TRIM);
        AnimationDrawable animationDrawable = (AnimationDrawable) this.fragment.trimTab.getDrawable();
        // Stopping first makes each later start begin again from the first frame, because start
        // has no effect on an AnimationDrawable that is already running.
        animationDrawable.stop();
        if (showEducation) {
            View anchor = this.fragment.trimTab;
            // With the media tab bar, the tooltip anchors to the whole bar instead of the trim
            // button.
            if (this.fragment.useMediaTabBar) {
                anchor = videoEditFragment.rootView.findViewById(R.id.media_tab_bar);
            }
            View rootView = videoEditFragment.getView();
            if (rootView != null) {
                // Posting defers the tooltip until the root view's message queue runs it. Without
                // a view no tooltip is shown, but the preference is still marked.
                rootView.post(new TrimTooltipRunnable(videoEditFragment, rootView, anchor));
            }
            animationDrawable.start();
            AnalyticsPrefs.getInstance().prefs.edit().putBoolean("imported_video_trimmed_education", true).apply();
            return;
        }
        animationDrawable.start();
    }
}
