package com.bririnix.feed.units;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.model.SeparatorItem;
import com.bririnix.feed.ui.visibility.SeparatorRowState;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * Draws the separators, separator headers and group headers of the main feed: a top line unless
 * the row above is a unit, the title and subtitle the server gave, and on a header (a row with a
 * title) a "Hide" action that hides the group's posts.
 */
public final class SeparatorPresenter extends SectionAdapterBase<SeparatorItem, SeparatorRowState> {
    private final Context context;
    private final SeparatorListener listener;

    public SeparatorPresenter(Context context, SeparatorListener listener) {
        this.context = context;
        this.listener = listener;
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
        View view = convertView != null ? convertView
                : LayoutInflater.from(this.context).inflate(R.layout.feed_unit_row, parent, false);
        final SeparatorItem item = (SeparatorItem) model;
        SeparatorRowState state = (SeparatorRowState) extra;
        view.findViewById(R.id.feed_unit_divider).setVisibility(state.afterUnit ? View.GONE : View.VISIBLE);
        bindText((TextView) view.findViewById(R.id.feed_unit_title), item.title);
        bindText((TextView) view.findViewById(R.id.feed_unit_subtitle), item.subtitle);
        TextView action = (TextView) view.findViewById(R.id.feed_unit_action);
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
        return view;
    }

    static void bindText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
