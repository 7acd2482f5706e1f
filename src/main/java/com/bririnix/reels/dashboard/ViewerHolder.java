/*
 * Holds one dashboard row's views together with its own viewer list. The constructor connects a
 * ReelViewersAdapter and a ViewersLoadCallback to the row's list, each referring to the other, so
 * scrolling requests more viewers for whatever reel id the row currently shows. Optional sections
 * start as ViewStubs, and their view fields stay null until DashboardListAdapter inflates them on
 * first use. That adapter sets item and reelId on each bind. setInsightsVisible switches the row
 * between its insights panel and its viewer list.
 */
package com.bririnix.reels.dashboard;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.widget.IgProgressImageViewProgressBar;
import com.bririnix.reels.fragment.ReelDashboardFragment;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelItem;
import com.dalnera.common.ui.drawable.DrawableUtils;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.share.LoadMoreScrollListener;

public final class ViewerHolder implements com.bririnix.reels.ads.InsightsVisibilityListener {
    final TextView viewsText;
    final View saveButton;
    public final ListView menuList;
    final View shareButton;
    final View deleteButton;
    final ViewStub noViewsStub;
    View noViewsView;
    final ViewStub retryUploadStub;
    View retryView;
    View retryButton;
    TextView infoText;
    View retryTextButton;
    final ViewStub uploadingStub;
    View uploadingView;
    IgProgressImageViewProgressBar progressBar;
    final ViewStub deleteStub;
    View deleteView;
    View deleteTextButton;
    final ViewStub insightsButtonStub;
    ImageView insightsButton;
    final View insightsContainer;
    /**
     * The insights fragment, created by openInsights on the first open and reused after that.
     */
    Fragment childFragment;
    final ViewStub closeFriendsBadgeStub;
    View favoritesView;
    public final ReelViewersAdapter adapter;
    public final LoadMoreScrollListener scrollCallback;
    /**
     * Set on each bind; setInsightsVisible reads its type.
     */
    ReelItem item;
    /**
     * The id this holder is stored under in the adapter's holders map. ViewersLoadCallback also
     * pages viewers for this id.
     */
    public String reelId;

    public ViewerHolder(Fragment fragment, ReelDashboardFragment dashboardFragment, View view, UserSession session) {
        this.saveButton = view.findViewById(R.id.save_button);
        this.shareButton = view.findViewById(R.id.share_button);
        this.deleteButton = view.findViewById(R.id.delete_button);
        this.viewsText = (TextView)view.findViewById(R.id.views_textview);
        this.viewsText.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getTintedDrawable(this.viewsText.getContext(), R.drawable.viewers_icon, R.color.grey_8, com.gb.atnfas.R.color.blue_5), null, null, null);
        this.noViewsStub = (ViewStub)view.findViewById(R.id.no_views_stub);
        this.retryUploadStub = (ViewStub)view.findViewById(R.id.retry_upload_stub);
        this.scrollCallback = new ViewersLoadCallback(this, fragment, dashboardFragment);
        this.adapter = new ReelViewersAdapter(fragment.getContext(), dashboardFragment, dashboardFragment, dashboardFragment, this.scrollCallback, session);
        // The callback is created before the adapter, so its adapter field is filled afterwards to
        // close the link.
        this.scrollCallback.adapter = this.adapter;
        this.menuList = (ListView)view.findViewById(R.id.menu);
        this.menuList.setAdapter(this.adapter);
        this.menuList.setOnScrollListener(this.scrollCallback);
        this.uploadingStub = (ViewStub)view.findViewById(R.id.uploading_stub);
        this.deleteStub = (ViewStub)view.findViewById(R.id.delete_stub);
        this.insightsButtonStub = (ViewStub)view.findViewById(R.id.insights_button_stub);
        this.insightsContainer = view.findViewById(R.id.insights_fragment_container);
        this.closeFriendsBadgeStub = (ViewStub)view.findViewById(R.id.close_friends_badge_stub);
    }

    /**
     * Requires item to be set and insightsButton to be inflated; getView inflates the button
     * before calling this. Pending items leave the row unchanged.
     */
    public final void setInsightsVisible(boolean visible) {
        boolean isPending;
        if(this.item.itemType == ItemType.PENDING) {
            isPending = true;
        } else {
            isPending = false;
        }

        if(!isPending) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            this.insightsContainer.setVisibility(visible?0:8);
            this.insightsButton.setActivated(visible);
            TextView views = this.viewsText;
            boolean viewsActive;
            if(!visible) {
                viewsActive = true;
            } else {
                viewsActive = false;
            }

            // The count's activated state is always the opposite of the insights button's.
            views.setActivated(viewsActive);
            // Showing the panel hides the viewer list. Hiding the panel rebuilds the viewer list
            // from the item.
            if(visible) {
                DashboardListAdapter.hideSections(this);
            } else {
                DashboardListAdapter.updateViewerList(this);
            }

        }
    }
}
