/*
 * Sizes a dashboard grid cell and its shadow background once. It then caches the cell's frame,
 * image, caption and a white-tinted viewers icon for DashboardAdapter to rebind.
 */
package com.bririnix.reels.dashboard;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.MarginLayoutParamsCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.widget.imageview.IgImageView;

final class ReelItemViewHolder {
    final TextView captionView;
    final FrameLayout frame;
    final IgImageView imageView;
    final Drawable viewersIcon;

    public ReelItemViewHolder(View view, int width, int height) {
        // The cell's own layout params are edited in place, so the root must already have layout
        // params when the holder is built.
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        View backgroundView = view.findViewById(R.id.background_view);
        Drawable drawable = view.getContext().getResources().getDrawable(R.drawable.filter_shadow);
        Rect rect = new Rect();
        drawable.getPadding(rect);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) backgroundView.getLayoutParams();
        // The background grows by the shadow drawable's padding on each side. For example, a
        // 300x533 cell with padding of 4 left, 4 right, 2 top and 6 bottom gives 308x541.
        marginLayoutParams.width = rect.left + width + rect.right;
        marginLayoutParams.height = rect.top + height + rect.bottom;
        // The top margin is half of bottom minus top padding (6 and 2 give 2), truncated. The
        // start margin is half of right minus left, rounded.
        marginLayoutParams.topMargin = (int) ((rect.bottom - rect.top) / 2.0f);
        MarginLayoutParamsCompat.setMarginStart(marginLayoutParams, Math.round((rect.right - rect.left) / 2.0f));
        backgroundView.setLayoutParams(marginLayoutParams);
        backgroundView.setBackgroundDrawable(drawable);
        this.frame = (FrameLayout) view;
        this.imageView = (IgImageView) view.findViewById(R.id.image_view);
        this.captionView = (TextView) view.findViewById(R.id.text_view);
        Resources resources = view.getResources();
        // mutate() gives this icon its own drawable state, so the white color filter does not tint
        // other users of the same resource.
        this.viewersIcon = resources.getDrawable(R.drawable.viewers_icon).mutate();
        this.viewersIcon.setColorFilter(ColorFilters.fromColor(resources.getColor(R.color.white)));
    }
}
