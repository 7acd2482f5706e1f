/*
 * Keeps playback and fragment state in step with the feed pair pager: when the page changes it
 * stops the card being left and starts autoplay on the card being shown, then tells the fragment
 * which page is selected.
 */
package com.bririnix.genericsurvey.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class TabPageChangeListener implements OnPageChangeListener {
    final BakeoffFeedPairSectionController controller;
    /**
     * Starts at 0, the pager's first page, so the first move to page 1 stops card 0.
     */
    private int lastPosition;

    TabPageChangeListener(BakeoffFeedPairSectionController controller) {
        this.controller = controller;
    }

    public final void onPageSelected(int position) {
        if (this.lastPosition != position) {
            BakeoffAdCardFragment previousFragment = this.controller.pagerAdapter.getCachedFragment(this.lastPosition);
            BakeoffAdCardFragment nextFragment = this.controller.pagerAdapter.getCachedFragment(position);
            // Either card may be null if it was never built or has been collected, and is then
            // skipped.
            if (previousFragment != null) {
                previousFragment.playbackController.playerController.stop("fragment_paused", true, false);
            }

            if (nextFragment != null) {
                nextFragment.playbackController.autoplayHandler.sendEmptyMessage(0);
            }
        }

        // Moving from page 0 to 1 passes position 1 with true; reselecting page 1 passes false and
        // touches no playback.
        AdBakeOffFragment.selectPage(this.controller.fragment, position, this.lastPosition != position, false);
        this.lastPosition = position;
    }

    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    public final void onPageScrollStateChanged(int state) {
    }
}
