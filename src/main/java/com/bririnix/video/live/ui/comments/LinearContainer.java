/*
 * Wraps a LinearLayout so that each added child gets weight 1 along the layout's orientation.
 * Children therefore share the space equally: two children in a vertical layout each get half the
 * height.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearContainer {
    public final LinearLayout layout;

    public LinearContainer(LinearLayout linearLayout) {
        this.layout = linearLayout;
    }

    public final void addChild(View view) {
        this.layout.addView(LinearContainer.addWeighted(this, view));
    }

    /**
     * Orientation 1 is LinearLayout.VERTICAL. Vertical gives width -1 (MATCH_PARENT) and height 0;
     * any other orientation gives width 0 and height MATCH_PARENT.
     */
    public static View addWeighted(LinearContainer container, View view) {
        int vertical = 1;
        if (container.layout.getOrientation() != 1) {
            vertical = 0;
        }
        view.setLayoutParams(new LinearLayout.LayoutParams(vertical != 0 ? -1 : 0, vertical == 0 ? -1 : 0, 1.0f));
        return view;
    }

    public final void removeChild(View view) {
        this.layout.removeView(view);
    }
}
