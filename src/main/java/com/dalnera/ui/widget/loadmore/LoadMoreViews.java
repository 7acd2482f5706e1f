package com.dalnera.ui.widget.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.dalnera.ui.widget.spinner.SpinnerImageView;

/**
 * Makes the usual state views of a {@link LoadMoreButton}: a spinner, an add button and a retry
 * button, each centred in the row, beside the empty view the caller gives.
 */
public final class LoadMoreViews {
    private LoadMoreViews() {
    }

    public static void setUp(Context context, LoadMoreButton button, View emptyView) {
        emptyView.setLayoutParams(centered());
        SpinnerImageView spinner = new SpinnerImageView(context);
        spinner.setImageResource(R.drawable.nav_spinner_with_outline);
        spinner.setLayoutParams(centered());
        ImageView add = new ImageView(context);
        add.setImageResource(R.drawable.loadmore_add_compound);
        add.setLayoutParams(centered());
        ImageView retry = new ImageView(context);
        retry.setImageResource(R.drawable.loadmore_icon_refresh_compound);
        retry.setLayoutParams(centered());
        button.setStateViews(emptyView, spinner, add, retry);
    }

    private static FrameLayout.LayoutParams centered() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
