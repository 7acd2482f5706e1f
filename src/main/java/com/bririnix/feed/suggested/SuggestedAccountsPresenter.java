package com.bririnix.feed.suggested;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.feed.model.NetegoFeedItem;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.service.session.UserSession;

/**
 * The main feed's row of suggested accounts: a NetegoFeedItem of users in its CarouselPageState,
 * drawn as a title over a pager of user cards (SuggestedUsersAdapter) whose impressions
 * CarouselScrollController counts. The cards report to the feed's listener; following a user
 * moves the pager on to the next card, and a change to the suggestions redraws the cards.
 */
public class SuggestedAccountsPresenter extends SectionAdapterBase {
    private final Context context;
    private final Fragment fragment;
    private final UserSession userSession;
    private final SuggestedFeedListener listener;
    private final AnalyticsSession module;
    private final ImpressionTracker impressionTracker;
    /** Cards let go by one pager are taken up by the next, across the feed's suggestion rows. */
    private final ViewPool viewPool = new ViewPool();

    public SuggestedAccountsPresenter(Context context, Fragment fragment, UserSession userSession,
                                      SuggestedFeedListener listener, AnalyticsSession module) {
        this.context = context;
        this.fragment = fragment;
        this.userSession = userSession;
        this.listener = listener;
        this.module = module;
        this.impressionTracker = new ImpressionTracker(userSession);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition rows, Object model, Object state) {
        rows.addViewType(0);
    }

    @Override
    public final View getView(int viewType, View convertView, ViewGroup parent, Object model, Object state) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.netego_carousel, parent, false);
            CarouselViewHolder holder = CarouselViewFactory.create(this.context, view);
            holder.carousel.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
            // The unit has no "see all" screen: the call to action keeps its space, unseen.
            holder.cta.setVisibility(View.INVISIBLE);
            view.setTag(holder);
        }
        final CarouselViewHolder holder = (CarouselViewHolder) view.getTag();
        NetegoFeedItem item = (NetegoFeedItem) model;
        CarouselPageState pageState = (CarouselPageState) state;
        holder.topDivider.setVisibility(pageState.position == 0 ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.title)) {
            holder.title.setText(item.title);
        } else {
            holder.title.setText("");
        }
        holder.subtitle.setVisibility(View.GONE);

        SuggestedUsersAdapter adapter = (SuggestedUsersAdapter) holder.carousel.getAdapter();
        if (adapter == null) {
            adapter = new SuggestedUsersAdapter(this.fragment.getActivity(), this.module, BitmapLoader.instance,
                    this.userSession, this.listener, new NextCardRunnable(holder), new RedrawRunnable(holder),
                    this.viewPool);
            adapter.suggestedFeed = item;
            adapter.carouselController = new CarouselScrollController(this.userSession, holder.carousel, adapter,
                    this.impressionTracker);
            holder.carousel.addOnScrollListener(adapter.carouselController);
            holder.carousel.setAdapter(adapter);
        } else if (adapter.suggestedFeed != item || pageState.hasNewUsers) {
            // Another unit, or new users for this one: the cards start again from the first.
            adapter.suggestedFeed = item;
            adapter.notifyDataSetChanged();
            holder.carousel.scrollToPosition(0);
            pageState.impressed = false;
            pageState.hasNewUsers = false;
        } else {
            adapter.notifyDataSetChanged();
        }
        return view;
    }

    /** After a follow, the pager shows the next card. */
    private static final class NextCardRunnable implements Runnable {
        private final CarouselViewHolder holder;

        NextCardRunnable(CarouselViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            this.holder.carousel.smoothScrollToPosition(true);
        }
    }

    /** The suggestions changed (a feed update): the cards are drawn again. */
    private static final class RedrawRunnable implements Runnable {
        private final CarouselViewHolder holder;

        RedrawRunnable(CarouselViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            if (this.holder.carousel.getAdapter() != null) {
                this.holder.carousel.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
