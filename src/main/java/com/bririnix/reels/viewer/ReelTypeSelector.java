/*
 * Inflates the reel type selector from its stub in the given view. It then caches the selected and
 * unselected grey colors and the story and live labels, reading them from the inflated layout's
 * resources.
 */
package com.bririnix.reels.viewer;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.bririnix.android.R;

public final class ReelTypeSelector {
    final int unselectedColor;
    final LinearLayout selectorLayout;
    final String liveLabel;
    final int selectedColor;
    final String storyLabel;

    ReelTypeSelector(View view) {
        // Inflating takes the stub out of the hierarchy, so a second construction on the same view
        // would not find it.
        this.selectorLayout = (LinearLayout) ((ViewStub) view.findViewById(R.id.reel_type_selector_stub)).inflate();
        Resources resources = this.selectorLayout.getResources();
        this.selectedColor = resources.getColor(R.color.grey_5);
        this.unselectedColor = resources.getColor(R.color.grey_9);
        this.storyLabel = resources.getString(R.string.story);
        this.liveLabel = resources.getString(R.string.live_label);
    }
}
