/*
 * Treats the received event as a SponsoredBinding and tries to show the launch-button tooltip
 * anchored at its view. The tooltip text is long or short, chosen by the WatchMoreExperiment
 * variant.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.android.R;
import com.bririnix.feed.sponsored.cta.SponsoredBinding;
import com.bririnix.feed.ui.nux.NuxType;
import com.bririnix.feed.ui.util.ItemTypeChecker;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.config.experiments.WatchMoreExperiment;

final class LaunchButtonNuxListener implements EventReceiver {
    final MainFeedFragment fragment;

    LaunchButtonNuxListener(MainFeedFragment mainFeedFragment) {
        this.fragment = mainFeedFragment;
    }

    @Override
    public final void onEvent(Event event) {
        SponsoredBinding sponsoredBinding = (SponsoredBinding) event;
        int i = 0;
        // Only the launch_button_long_nux variant picks the long string; every other variant gets
        // the short one.
        int textRes = WatchMoreExperiment.getVariant().equals("launch_button_long_nux") ? R.string.wam_launch_button_nux_long : R.string.wam_launch_button_nux_short;
        // wamImpressionLogged is set only when showTooltip reports that it showed.
        if (ItemTypeChecker.showTooltip(this.fragment.getListView(), this.fragment.stickyHeaderList, sponsoredBinding.anchorView, NuxType.LAUNCH_BUTTON, this.fragment.promotionSectionAdapter, textRes, (long) i)) {
            sponsoredBinding.state.wamImpressionLogged = true;
        }
    }
}
