package com.bririnix.feed.units;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bririnix.feed.model.SeeMoreItem;
import com.bririnix.feed.ui.visibility.SeeMoreRowState;

/**
 * Draws the main feed's "see more" rows (SEE_MORE): the line above and the title and subtitle that
 * the server gave for the group whose further posts it offers.
 */
public final class SeeMorePresenter extends FeedUnitRowPresenter<SeeMoreItem, SeeMoreRowState> {

    public SeeMorePresenter(Context context) {
        super(context);
    }

    @Override
    protected void bind(View view, TextView action, Object model, Object extra) {
        SeeMoreItem item = (SeeMoreItem) model;
        bindUnit(view, true, item.title, item.subtitle);
        action.setVisibility(View.GONE);
    }
}
