package com.bririnix.shopping.destination;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.ItemActionListener;
import com.bririnix.shopping.adapter.ShoppableFeedAdapter;
import com.bririnix.shopping.plugin.navigation.ShopCacheHolder;
import com.bririnix.shopping.status.ProductSection;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;

import java.util.List;

/**
 * One section of a product's posts (related posts, or posts from the community) on a page of its
 * own: the posts the product screen loaded with the product (ShopCacheHolder keeps them), as a
 * grid from "see all", or as a feed from a tapped thumbnail, starting at that post. The section
 * comes whole with the product, so there is no next page to load.
 */
public final class ProductSectionFragment extends BaseListFragment
        implements ActionBarConfigurer, ItemActionListener, SponsoredInfo, LoadMoreController {
    static final String ARG_SECTION = "product_section";
    static final String ARG_MEDIA_ID = "media_id";
    static final String ARG_SELECTED_MEDIA_ID = "selected_media_id";
    static final String ARG_USER_ID = "AuthHelper.USER_ID";

    private ProductSection section;
    private String selectedMediaId;
    private ShoppableFeedAdapter adapter;

    /**
     * userId selects the session (the current one when null); mediaId is the product screen's
     * media, under which its sections were kept; selectedMediaId, when given, opens the feed at
     * that post.
     */
    public static ProductSectionFragment newInstance(ProductSection section, String userId, String mediaId, String selectedMediaId) {
        Bundle args = new Bundle();
        args.putString(ARG_SECTION, section.name());
        args.putString(ARG_USER_ID, userId);
        args.putString(ARG_MEDIA_ID, mediaId);
        args.putString(ARG_SELECTED_MEDIA_ID, selectedMediaId);
        ProductSectionFragment fragment = new ProductSectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.section = ProductSection.valueOf(args.getString(ARG_SECTION));
        this.selectedMediaId = args.getString(ARG_SELECTED_MEDIA_ID);
        String userId = args.getString(ARG_USER_ID);
        UserSession session = userId != null ? UserSessionManager.instance.getSession(userId) : UserSessionManager.instance.getSession();
        this.adapter = new ShoppableFeedAdapter(getContext(), MediaFilter.DEFAULT, this, this, session, PreviewStyle.DEFAULT, this, new AnalyticsSession(this, true, getContext()));
        List<FeedItem> posts = ShopCacheHolder.getInstance().getPosts(args.getString(ARG_MEDIA_ID), this.section);
        if (posts != null) {
            this.adapter.feedModel.addItems(posts);
        }
        if (this.selectedMediaId != null) {
            this.adapter.switchToContextualMode();
        }
        ShoppableFeedAdapter.rebuildFeed(this.adapter);
        setListAdapter(this.adapter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_feed, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.selectedMediaId != null) {
            scrollTo(this.selectedMediaId);
        }
    }

    /** Brings the row of the post with this id to the top of the list. */
    private void scrollTo(String mediaId) {
        for (int i = 0; i < this.adapter.getCount(); i++) {
            Object row = this.adapter.getItem(i);
            if (row instanceof FeedItem && mediaId.equals(((FeedItem) row).id)) {
                getListView().setSelection(i);
                return;
            }
        }
    }

    @Override
    public final void configureActionBar(ActionBarService actionBar) {
        actionBar.setTitle(this.section == ProductSection.RELATED_POSTS
                ? R.string.shopping_viewer_related_posts_title : R.string.shopping_viewer_from_community_title);
        actionBar.setBackButtonVisible(true);
    }

    /** A post tapped in the grid opens the section as a feed at that post. */
    @Override
    public final void onItemClick(FeedItem feedItem, int position) {
        this.selectedMediaId = feedItem.id;
        this.adapter.switchToContextualMode();
        scrollTo(feedItem.id);
    }

    @Override
    public final boolean onItemTouch(View view, MotionEvent motionEvent, FeedItem feedItem, int position) {
        return false;
    }

    @Override
    public final boolean onBackPressed() {
        // Opened as a grid, the feed goes back to the grid first.
        if (this.adapter.mode == FeedConfig.CONTEXTUAL && getArguments().getString(ARG_SELECTED_MEDIA_ID) == null) {
            this.adapter.switchToGridMode();
            return true;
        }
        return false;
    }

    @Override
    public final String getModuleName() {
        return this.adapter != null && this.adapter.mode == FeedConfig.CONTEXTUAL
                ? "feed_contextual_product_section" : "product_section";
    }

    @Override
    public final boolean isOrganicEligible() {
        return true;
    }

    @Override
    public final boolean isSponsoredEligible() {
        return false;
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final boolean hasMoreItems() {
        return false;
    }

    /** The whole section came with the product: there is never a next page. */
    @Override
    public final void loadMore() {
    }
}
