/*
 * Supplies the single load-more row of a sectioned list. There is one view type, and each row is a
 * LoadMoreButton bound to the controller that arrives as the model. A recycled convertView is
 * reused as it is; otherwise a new button is built with its row height and state views.
 */
package com.dalnera.ui.widget.loadmore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * The section of a list that shows the load-more row: its model is the list's
 * {@link LoadMoreController}, shown by a {@link LoadMoreButton}.
 */
public class LoadMoreAdapter extends SectionAdapterBase<LoadMoreController, Object> {
    private final Context context;

    public LoadMoreAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void buildViewTypes(AdapterPosition position, Object model, Object extra) {
        position.addViewType(0);
    }

    @Override
    public View getView(int viewType, View convertView, ViewGroup parent, Object model, Object extra) {
        LoadMoreButton button = (LoadMoreButton) convertView;
        if (button == null) {
            button = new LoadMoreButton(this.context);
            // 56 dp in pixels, so a density of 2.0 gives a 112 px row.
            int height = Math.round(56 * this.context.getResources().getDisplayMetrics().density);
            button.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            // Only a newly made button gets its state views; a recycled one already holds them.
            LoadMoreViews.setUp(this.context, button, new View(this.context));
        }
        // No load listener is passed, so a tap only runs the controller's load or retry.
        button.bind((LoadMoreController) model, null);
        return button;
    }

    /**
     * The list does not treat the row as a clickable item; taps reach the add and retry views
     * through their own click listeners.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }
}
