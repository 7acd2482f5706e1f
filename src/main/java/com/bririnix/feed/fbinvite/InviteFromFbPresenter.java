package com.bririnix.feed.fbinvite;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.model.InviteFromFbItem;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * Draws the main feed's invite-from-Facebook card (INVITE_FROM_FB and the two Facebook upsell
 * rows): the title and subtitle the server gave, and "Not now", which hands the card to the
 * feed's row listener to hide it.
 */
public final class InviteFromFbPresenter extends SectionAdapterBase {
    private final Context context;
    /** The feed's row listener; set when the feed binds its rows. */
    public FeedRowListener callbackDelegate;

    public InviteFromFbPresenter(Context context) {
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
        final InviteFromFbItem item = (InviteFromFbItem) model;
        View view = convertView != null ? convertView
                : LayoutInflater.from(this.context).inflate(R.layout.feed_unit_row, parent, false);
        view.findViewById(R.id.feed_unit_divider).setVisibility(View.VISIBLE);
        bindText((TextView) view.findViewById(R.id.feed_unit_title), item.title);
        bindText((TextView) view.findViewById(R.id.feed_unit_subtitle), item.subtitle);
        TextView action = (TextView) view.findViewById(R.id.feed_unit_action);
        action.setVisibility(this.callbackDelegate != null ? View.VISIBLE : View.GONE);
        action.setText(R.string.not_now);
        action.setOnClickListener(v -> this.callbackDelegate.onItemDismissed(item));
        return view;
    }

    private static void bindText(TextView view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
