package com.bririnix.feed.units;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.model.SeparatorItem;
import com.bririnix.feed.ui.visibility.SeparatorRowState;

/**
 * Draws the separators, separator headers and group headers of the main feed: a top line unless
 * the row above is a unit, the title and subtitle the server gave, and on a header (a row with a
 * title) a "Hide" action that hides the group's posts.
 */
public final class SeparatorPresenter extends FeedUnitRowPresenter<SeparatorItem, SeparatorRowState> {
    private final SeparatorListener listener;

    public SeparatorPresenter(Context context, SeparatorListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void bind(View view, TextView action, Object model, Object extra) {
        final SeparatorItem item = (SeparatorItem) model;
        bindUnit(view, !((SeparatorRowState) extra).afterUnit, item.title, item.subtitle);
        if (TextUtils.isEmpty(item.title)) {
            action.setVisibility(View.GONE);
            action.setOnClickListener(null);
        } else {
            action.setVisibility(View.VISIBLE);
            action.setText(R.string.hide_post_from_feed);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.hideFeedPosts(item.id, null);
                }
            });
        }
    }
}
