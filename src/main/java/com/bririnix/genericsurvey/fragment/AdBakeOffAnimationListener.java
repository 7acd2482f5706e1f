/*
 * Runs when a bake-off transition animation finishes: resets the fragment, hands the answers at
 * its current index to the controller for the survey type, then updates the view; types other than
 * feed item and reel only get the reset and update.
 */
package com.bririnix.genericsurvey.fragment;

import android.view.animation.Animation;

import com.bririnix.genericsurvey.model.SurveyType;
import com.dalnera.ui.widget.base.SimpleAnimationListener;

public final class AdBakeOffAnimationListener extends SimpleAnimationListener {
    final AdBakeOffFragment fragment;

    public AdBakeOffAnimationListener(AdBakeOffFragment fragment) {
        this.fragment = fragment;
    }

    public final void onAnimationEnd(Animation animation) {
        AdBakeOffFragment.resetState(this.fragment);
        if (SurveyType.BAKEOFF_FEED_ITEM.equals(this.fragment.response.type)) {
            BakeoffFeedPairSectionController controller = this.fragment.feedPairSectionController;
            controller.items = this.fragment.items.get(this.fragment.currentIndex);
            // The adapter reports every page as changed, so this rebuilds both cards for the new
            // pair.
            controller.pagerAdapter.notifyDataSetChanged();
        } else if (SurveyType.BAKEOFF_REEL.equals(this.fragment.response.type)) {
            this.fragment.reelController.setItems(this.fragment.items.get(this.fragment.currentIndex));
            this.fragment.reelController.refresh();
        }

        AdBakeOffFragment.updateView(this.fragment, true, true);
    }
}
