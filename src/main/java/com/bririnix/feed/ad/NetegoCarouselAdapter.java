/*
 * Builds and binds a feed row that holds a horizontal carousel of suggested-invite cards. On first
 * inflation it sets up the pager with spacing, padding, a layout manager and a view cache. On
 * every bind it fills the title, call-to-action and top divider, and points the pager's
 * InviteCardAdapter at the row's FriendListItem. One SuggestedInvitesState is handed to every card
 * adapter it creates, so impression de-duplication and fragment navigation are shared across rows.
 */
package com.bririnix.feed.ad;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.model.FriendListItem;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.layout.CarouselLayoutManager;
import com.dalnera.ui.recyclerpager.ItemSpacingDecoration;
import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

public final class NetegoCarouselAdapter extends SectionAdapterBase {
    /**
     * Kept across inflations so a new row view can inherit the scroll state of the previous one.
     */
    private CarouselLayoutManager layoutManager;
    private final AnalyticsSession analyticsSession;
    private final Context context;
    private final UserSession session;
    private final SuggestedInvitesState state;

    public NetegoCarouselAdapter(Context context, UserSession session, SuggestedInvitesState state, AnalyticsSession analyticsSession) {
        this.context = context;
        this.session = session;
        this.state = state;
        this.analyticsSession = analyticsSession;
    }

    @Override
    public final View getView(int section, View convertView, ViewGroup parent, Object item, Object content) {
        // Setup runs only for a new row view; recycled views reuse their tag and pager.
        if (convertView == null) {
            if (this.layoutManager == null) {
                this.layoutManager = new CarouselLayoutManager();
            } else {
                CarouselLayoutManager layoutManager = new CarouselLayoutManager();
                layoutManager.restoreState(this.layoutManager.saveState());
                this.layoutManager = layoutManager;
            }
            // Keeps the manager's state when its pager leaves the window.
            this.layoutManager.keepStateOnDetach = true;
            convertView = LayoutInflater.from(this.context).inflate(R.layout.netego_carousel, parent, false);
            CarouselViews views = new CarouselViews();
            views.itemDivider = convertView.findViewById(R.id.top_divider);
            views.titleView = (TextView) convertView.findViewById(R.id.netego_carousel_title);
            views.ctaView = (TextView) convertView.findViewById(R.id.netego_carousel_cta);
            views.carouselPager = (HorizontalRecyclerPager) convertView.findViewById(R.id.netego_carousel_view);
            Context context = this.context;
            int cardSpacing = context.getResources().getDimensionPixelSize(R.dimen.card_spacing);
            int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.carousel_horizontal_padding);
            if (Build.VERSION.SDK_INT < 21) {
                views.titleView.getPaint().setFakeBoldText(true);
                views.ctaView.getPaint().setFakeBoldText(true);
            }
            // The same spacing value is passed for both arguments of the decoration.
            views.carouselPager.addItemDecoration(new ItemSpacingDecoration(cardSpacing, cardSpacing));
            views.carouselPager.horizontalPadding = horizontalPadding;
            views.carouselPager.setLayoutManager(this.layoutManager);
            // Stores the cache so later binds skip the findViewById lookups.
            convertView.setTag(views);
        }
        Context context = this.context;
        CarouselViews holder = (CarouselViews) convertView.getTag();
        SuggestedInvitesState state = this.state;
        AnalyticsSession analyticsSession = this.analyticsSession;
        // item is the row's FriendListItem, and content is a PositionHolder with the row's
        // position.
        FriendListItem feedItem = (FriendListItem) item;
        Integer num = ((PositionHolder) content).position;
        UserSession userSession = this.session;
        int intValue = num.intValue();
        // 8 is View.GONE and 0 is View.VISIBLE: the first row (position 0) hides its top divider,
        // and every other row shows it.
        holder.itemDivider.setVisibility(intValue == 0 ? 8 : 0);
        String text = feedItem.title;
        // An empty value clears the text so a recycled row shows none of its old item's text.
        if (!TextUtils.isEmpty(text)) {
            holder.titleView.setText(text);
        } else {
            holder.titleView.setText("");
        }
        text = feedItem.ctaText;
        if (!TextUtils.isEmpty(text)) {
            holder.ctaView.setText(text);
        } else {
            holder.ctaView.setText("");
        }
        // A fresh listener is set on each bind, tied to the shared state.
        holder.ctaView.setOnClickListener(new SeeAllClickListener(state));
        InviteCardAdapter inviteCardAdapter = (InviteCardAdapter) holder.carouselPager.getAdapter();
        // There are three cases. A new pager gets its adapter and scroll listener once. A recycled
        // pager showing another item swaps the item and returns to the first card. The same item
        // is just refreshed.
        if (inviteCardAdapter == null) {
            inviteCardAdapter = new InviteCardAdapter(context, state, num, new PagerResetRunnable(holder), userSession);
            // feedItem is set before the adapter is attached, since getItemCount reads it.
            inviteCardAdapter.feedItem = feedItem;
            inviteCardAdapter.notifyDataSetChanged();
            holder.carouselPager.setAdapter(inviteCardAdapter);
            // Added only here, so each pager gets one scroll listener and one viewable listener
            // for its lifetime, both tied to the adapter made with it.
            holder.carouselPager.addOnScrollListener(new SuggestedInvitesScrollListener(holder.carouselPager, inviteCardAdapter, new SuggestedInvitesViewableListener(analyticsSession)));
        } else if (inviteCardAdapter.feedItem != feedItem) {
            // The adapter keeps its first state, rank and session; only the item changes.
            inviteCardAdapter.feedItem = feedItem;
            inviteCardAdapter.notifyDataSetChanged();
            holder.carouselPager.scrollToPosition(0);
        } else {
            inviteCardAdapter.notifyDataSetChanged();
        }
        return convertView;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object state) {
        // Every row uses view type 0, matching the single type reported below.
        adapterPosition.add(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
