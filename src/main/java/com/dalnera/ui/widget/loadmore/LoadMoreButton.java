package com.dalnera.ui.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The load-more row's view. It shows one of four views by the state of its
 * {@link LoadMoreController}: a spinner while a page loads, a retry button after a failure, an add
 * button while more pages can be loaded, and an empty view when there is nothing more. A tap on
 * the add or retry button loads the next page.
 */
public class LoadMoreButton extends FrameLayout implements View.OnClickListener {
    private View emptyView;
    private View spinnerView;
    private View addView;
    private View retryView;
    private LoadMoreController controller;
    private View.OnClickListener loadListener;

    public LoadMoreButton(Context context) {
        super(context);
    }

    public LoadMoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** True when a row with this controller is to be shown at all. */
    public static boolean shouldShow(LoadMoreController controller) {
        return controller != null && controller.isLoadMoreVisible();
    }

    /** Sets the four views that stand for the states; later binds only switch between them. */
    public void setStateViews(View emptyView, View spinnerView, ImageView addView, ImageView retryView) {
        removeAllViews();
        this.emptyView = emptyView;
        this.spinnerView = spinnerView;
        this.addView = addView;
        this.retryView = retryView;
        addView(emptyView);
        addView(spinnerView);
        addView(addView);
        addView(retryView);
        addView.setOnClickListener(this);
        retryView.setOnClickListener(this);
        update();
    }

    /**
     * Shows the state of the controller. {@code loadListener}, when given, hears each load that a
     * tap starts.
     */
    public void bind(LoadMoreController controller, View.OnClickListener loadListener) {
        this.controller = controller;
        this.loadListener = loadListener;
        update();
    }

    /** Loads the next page through the controller (or retries a failed one) and shows its new state. */
    public void onLoadMore(LoadMoreController controller, View.OnClickListener loadListener) {
        this.controller = controller;
        this.loadListener = loadListener;
        if (controller.isFailed()) {
            controller.retry();
        } else {
            controller.loadMore();
        }
        if (loadListener != null) {
            loadListener.onClick(this);
        }
        update();
    }

    @Override
    public void onClick(View view) {
        if (this.controller != null) {
            onLoadMore(this.controller, this.loadListener);
        }
    }

    private void update() {
        if (this.emptyView == null) {
            return;
        }
        View shown;
        if (this.controller == null) {
            shown = this.emptyView;
        } else if (this.controller.isLoading()) {
            shown = this.spinnerView;
        } else if (this.controller.isFailed()) {
            shown = this.retryView;
        } else if (this.controller.hasMoreItems()) {
            shown = this.addView;
        } else {
            shown = this.emptyView;
        }
        this.emptyView.setVisibility(shown == this.emptyView ? VISIBLE : GONE);
        this.spinnerView.setVisibility(shown == this.spinnerView ? VISIBLE : GONE);
        this.addView.setVisibility(shown == this.addView ? VISIBLE : GONE);
        this.retryView.setVisibility(shown == this.retryView ? VISIBLE : GONE);
    }
}
