package com.bririnix.feed.units;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.model.SeeMoreItem;
import com.bririnix.feed.ui.visibility.SeeMoreRowState;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * Draws the main feed's "see more" rows (SEE_MORE): the line above and the title and subtitle that
 * the server gave for the group whose further posts it offers.
 */
public final class SeeMorePresenter extends SectionAdapterBase<SeeMoreItem, SeeMoreRowState> {
    private final Context context;

    public SeeMorePresenter(Context context) {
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
        View view = convertView != null ? convertView
                : LayoutInflater.from(this.context).inflate(R.layout.feed_unit_row, parent, false);
        SeeMoreItem item = (SeeMoreItem) model;
        view.findViewById(R.id.feed_unit_divider).setVisibility(View.VISIBLE);
        SeparatorPresenter.bindText((TextView) view.findViewById(R.id.feed_unit_title), item.title);
        SeparatorPresenter.bindText((TextView) view.findViewById(R.id.feed_unit_subtitle), item.subtitle);
        view.findViewById(R.id.feed_unit_action).setVisibility(View.GONE);
        return view;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
