/*
 * Holds the views of one live card and creates its error and timestamp overlays on first use. The
 * constructor gives the viewer count a recolored icon and builds a touch state whose tap handler
 * runs the current listener. reset returns a reused card to its plain state by hiding any overlays
 * already inflated and dismissing that touch state.
 */
package com.bririnix.live.nux;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.touch.DragState;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;

public final class LiveCardViews {
    public final IgImageView coverImage;
    private ErrorViewHolder errorHolder;
    public final MediaFrameLayout layout;
    /**
     * Callers set this for each bind; while it is null, taps on the card do nothing.
     */
    public LiveNuxAction listener;
    private TimeStampHolder timeStampHolder;
    final DragState tooltip;
    final TextView username;
    final TextView viewerCount;

    LiveCardViews(MediaFrameLayout frameLayout, IgImageView coverImage, TextView viewCount, TextView userName) {
        this.layout = frameLayout;
        this.coverImage = coverImage;
        this.viewerCount = viewCount;
        this.username = userName;
        Resources resources = this.layout.getResources();
        // mutate gives this card its own drawable state, so the color filter does not reach other
        // uses of the same resource.
        Drawable icon = resources.getDrawable(R.drawable.viewers_icon).mutate();
        icon.setColorFilter(ColorFilters.create(-1));
        int verticalOffset = resources.getDimensionPixelSize(R.dimen.top_live_home_viewer_count_vertical_offset);
        // Shifts the icon up by the offset: with an offset of 3 and a height of 20, the bounds run
        // from -3 to 17. setCompoundDrawables uses these bounds exactly as set.
        icon.setBounds(0, -verticalOffset, icon.getIntrinsicWidth(), icon.getIntrinsicHeight() - verticalOffset);
        this.viewerCount.setCompoundDrawables(icon, null, null, null);
        DragStateBuilder dragStateBuilder = new DragStateBuilder(this.layout);
        dragStateBuilder.enabled = true;
        dragStateBuilder.scaleFactor = 0.98f;
        dragStateBuilder.tapHandler = new TooltipTapHandler(this);
        this.tooltip = dragStateBuilder.build();
    }

    public final ErrorViewHolder getErrorHolder() {
        // Caching matters because the ViewStub leaves the layout after its first inflate, so a
        // second ErrorViewHolder would not find it.
        if (this.errorHolder == null) {
            this.errorHolder = new ErrorViewHolder(this.layout);
        }
        return this.errorHolder;
    }

    public final TimeStampHolder getTimeStampHolder() {
        if (this.timeStampHolder == null) {
            this.timeStampHolder = new TimeStampHolder(this.layout);
        }
        return this.timeStampHolder;
    }

    public final void reset() {
        // The null checks keep reset from inflating overlays the card never used.
        if (this.errorHolder != null) {
            this.errorHolder.root.setVisibility(View.GONE);
        }
        if (this.timeStampHolder != null) {
            this.timeStampHolder.root.setVisibility(View.GONE);
        }
        this.tooltip.dismiss();
        this.layout.setVisibility(View.VISIBLE);
    }
}
