/*
 * Binds each reel item of a story dashboard to a row showing its view count, its action buttons,
 * and either its viewer list, its upload state or an insights panel. Rows are recycled through
 * ViewerHolder tags. The holders map ties each item id to the holder currently showing it, so
 * setViewCount, setItemFlag and openInsights can reach a row without rebinding it. A row loads its
 * first viewers page only when it is bound to a new id. The static updateViewerList fills a row's
 * viewer adapter from its item, and hideSections resets the optional sections before getView shows
 * the one that fits the item. items must be set before rows are bound.
 */
package com.bririnix.reels.dashboard;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.feed.widget.IgProgressImageViewProgressBar;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.reels.ads.StoriesInsightsSettings;
import com.bririnix.reels.fragment.ReelDashboardFragment;
import com.bririnix.reels.fragment.UploadProgressListener;
import com.bririnix.reels.fragment.ViewersCallback;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ItemTypeMap;
import com.bririnix.reels.model.ReelAggregate;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.business.insights.InsightsHelper;
import com.dalnera.business.analytics.loggers.OrganicInsightsLogger;
import com.dalnera.common.ui.drawable.DrawableUtils;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.Audience;
import com.dalnera.react.fragment.BaseReactFragment;
import com.dalnera.react.plugin.ReactPlugin;
import com.dalnera.react.plugin.ImplementationLogger;
import com.dalnera.react.plugin.ReactFramework;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.user.account.User;
import com.dalnera.util.share.LoadMoreScrollListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DashboardListAdapter extends BaseAdapter {
    public final UserSession session;
    public final BaseFragment host;
    public final ReelDashboardFragment reelsFragment;
    private final boolean showInsights;
    /**
     * Maps an item id to the holder bound to it. When a holder is recycled, its entry moves to the
     * new id.
     */
    public final HashMap<String, ViewerHolder> holders;
    public ReelViewModel items;
    /**
     * Saved viewer-list scroll state per reel id. getView applies an entry once and then removes
     * it.
     */
    public final Map<String, Parcelable> scrollStates;
    public StoriesInsightsSettings listCallback;
    /**
     * The row position whose insights open automatically on bind. The starting value of -1 matches
     * no position.
     */
    public int insightsPosition;
    /**
     * One-shot guard for the automatic open. It is cleared after the first automatic open, and
     * nothing in this class sets it back.
     */
    private boolean insightsShown;
    private final String accessToken;

    public DashboardListAdapter(UserSession session, BaseFragment host, ReelDashboardFragment reelsFragment, String accessToken, StoriesInsightsSettings listCallback, boolean showInsights) {
        this.holders = new HashMap<>();
        this.scrollStates = new HashMap<>();
        this.insightsPosition = -1;
        this.insightsShown = true;
        this.session = session;
        this.host = host;
        this.reelsFragment = reelsFragment;
        this.accessToken = accessToken;
        this.listCallback = listCallback;
        this.showInsights = showInsights;
    }

    /**
     * Does nothing when items is null, the item is not eligible own media, no holder is bound to
     * its id, or open is false. The first open creates the insights fragment in the row's
     * container. Later opens reuse that fragment with fresh props.
     */
    public final void openInsights(int position, boolean open) {
        if(this.items != null) {
            ReelItem item = this.items.getItems().get(position);
            if(item != null && item.itemType == ItemType.MEDIA && InsightsHelper.isOwnMediaEligibleForInsights(item.media, this.session.user)) {
                ViewerHolder holder = this.holders.get(item.id);
                if(holder != null) {
                    if(open) {
                        // The preference defaults to true when it was never stored.
                        boolean visible = AnalyticsPrefs.getInstance().prefs.getBoolean("show_stories_insights", true);
                        Bundle props = new Bundle();
                        // reel_id is the part of the item id before its first underscore. For
                        // example, "111_222" gives "111", and an id with no underscore is used
                        // whole.
                        props.putString("reel_id", item.id.split("_")[0]);
                        props.putString("access_token", this.accessToken);
                        props.putString("fbUserId", FacebookSession.getUserId());
                        props.putBoolean("isVisible", visible);
                        OrganicInsightsLogger.logInsightsAction("insights_icon", "stories", "appeared", (String)null, (String)null);
                        FragmentTransaction transaction = this.host.getChildFragmentManager().beginTransaction();
                        // The fragment is cached per row. replace needs the container id that
                        // getView assigns for this position.
                        if(holder.childFragment == null) {
                            Bundle arguments = new Bundle();
                            arguments.putString("IgReactFragment.ARGUMENT_APP_KEY", "IgInsightsStoryInsightsApp");
                            arguments.putInt("IgReactFragment.ARGUMENT_ORIENTATION", 1);
                            arguments.putBundle("IgReactFragment.ARGUMENT_INITIAL_PROPS", props);
                            Fragment fragment = ReactPlugin.getInstance().getFragmentFactory().createFragment(arguments);
                            holder.childFragment = fragment;
                            transaction.replace(holder.insightsContainer.getId(), fragment, "IgInsightsStoryInsightsApp");
                            ImplementationLogger.INSTANCE.logUsage(ReactFramework.ReactNative, "ig_insights_story_insights");
                            // commitAllowingStateLoss lets the change commit even after the host's
                            // state was saved, but the change is then not part of that saved
                            // state.
                            transaction.commitAllowingStateLoss();
                        } else {
                            ((BaseReactFragment)holder.childFragment).reactDelegate.updateProps(props);
                            transaction.attach(holder.childFragment).commitAllowingStateLoss();
                        }

                    }
                }
            }
        }
    }

    /**
     * Only a row currently bound to the id is updated. Otherwise the next bind writes the count
     * from the item.
     */
    public final void setViewCount(String id, int count) {
        ViewerHolder holder = this.holders.get(id);
        if(holder != null) {
            holder.viewsText.setText(String.valueOf(count));
        }
    }

    /**
     * requested simply equals loading. The viewer adapter is redrawn only when the flag actually
     * changes, so repeated calls with the same value cost nothing.
     */
    public final void setItemFlag(String id, boolean loading) {
        ViewerHolder holder = this.holders.get(id);
        if(holder != null) {
            boolean requested;
            if(!loading) {
                requested = false;
            } else {
                requested = true;
            }

            if(requested != holder.scrollCallback.isLoading()) {
                holder.scrollCallback.loading = loading;
                // profiling marker
                Logger.a(com.facebook.profilo.provider.a.a.d, 18, 626113959);
                holder.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final int getCount() {
        // Reports zero rows until items is set, so the list asks for no rows before data arrives.
        return this.items == null?0:this.items.getItems().size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.getItems().get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids come from the item id's hash, so a row keeps its id when positions shift.
        return (long)this.items.getItems().get(position).id.hashCode();
    }

    /**
     * When the item has neither viewers nor aggregates, shows the no-views section (inflated on
     * first use) and returns without touching the adapter or the list. Otherwise it replaces the
     * adapter's viewers and aggregates with the item's, stores the paging cursor, and shows the
     * list.
     */
    public static void updateViewerList(ViewerHolder holder) {
        List<User> markers = holder.item.getViewers();
        List unviewed = Collections.unmodifiableList(holder.item.unviewed);
        List<ReelAggregate> aggregates = holder.item.aggregates;
        if(markers == null || markers.isEmpty()) {
            if(aggregates == null || aggregates.isEmpty()) {
                if(holder.noViewsView == null) {
                    holder.noViewsView = holder.noViewsStub.inflate();
                }

                holder.noViewsView.setVisibility(View.VISIBLE);
                return;
            }
        }

        ReelViewersAdapter adapter = holder.adapter;
        adapter.reel = holder.item;
        // Both viewer collections are cleared first, so viewers of the item the row showed before
        // do not remain.
        adapter.viewers.clear();
        adapter.viewerSet.clear();
        if(markers != null) {
            adapter.setViewers(markers, unviewed);
        } else {
            adapter.rebuild();
        }

        adapter.mAggregates.clear();
        if(aggregates != null) {
            adapter.mAggregates.addAll(aggregates);
        }

        // Rebuilds again after the aggregates are replaced, so the rows include them.
        adapter.rebuild();
        LoadMoreScrollListener scrollListener = holder.scrollCallback;
        ReelItem reelItem = holder.item;
        // the paging cursor for more viewers depends on the item type
        String url;
        // The mapped value 2 takes the media's cursor and 4 takes the broadcast's cursor. Any
        // other type stores null.
        switch(ItemTypeMap.positions[reelItem.itemType.ordinal()]) {
            case 2:
                url = reelItem.media.viewerCursor;
                break;
            case 4:
                url = reelItem.broadcast.viewerCursor;
                break;
            default:
                url = null;
                break;
        }

        // The scroll listener passes this cursor as the max id when it loads more.
        scrollListener.nextUrl = url;
        holder.menuList.setVisibility(View.VISIBLE);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // These match View.INVISIBLE and View.GONE; 0 below is View.VISIBLE.
        int hiddenVisibility = 4;
        int goneVisibility = 8;
        ReelItem item = this.items.getItems().get(position);
        // A new row inflates the layout, tags a new holder, and registers that holder in
        // listCallback's holder list. A recycled row reuses its tagged holder.
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.reel_dashboard_viewer_list, parent, false);
            ViewerHolder newHolder = new ViewerHolder(this.host, this.reelsFragment, convertView, this.session);
            convertView.setTag(newHolder);
            ((List)this.listCallback.viewerHolders).add(newHolder);
        }

        ViewerHolder holder = (ViewerHolder)convertView.getTag();
        // This is a reference comparison. It is true only when a recycled holder showed a
        // different item object, and false on a new holder's first bind.
        boolean itemChanged = holder.item != null && holder.item != item;
        holder.item = item;
        // Listeners are rebuilt on every bind so they capture this position's item, not the one
        // the recycled row showed before.
        holder.saveButton.setOnClickListener(new ReelOptionsClickListener(this, item));
        holder.shareButton.setOnClickListener(new ReelShareClickListener(this, item));
        ReelMentionClickListener deleteListener = new ReelMentionClickListener(this, item);
        holder.deleteButton.setOnClickListener(deleteListener);
        if(item.itemType == ItemType.MEDIA) {
            holder.saveButton.setVisibility(View.VISIBLE);
            // Share is shown for media only when the adapter was built with showInsights.
            holder.shareButton.setVisibility(this.showInsights?0:goneVisibility);
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else if(item.itemType == ItemType.PENDING) {
            holder.shareButton.setVisibility(View.GONE);
            holder.insightsContainer.setVisibility(View.GONE);
            if(item.isSaveDisabled()) {
                holder.saveButton.setVisibility(View.GONE);
            } else {
                holder.saveButton.setVisibility(View.VISIBLE);
            }

            if(item.pendingMedia.isUploading()) {
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
        } else if(item.itemType == ItemType.DELETE_ONLY) {
            holder.saveButton.setVisibility(View.GONE);
            holder.shareButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
        }

        holder.viewsText.setText(String.valueOf(item.getViewCount()));
        // Runs when the id is unmapped or mapped to another holder. The holder's previous id is
        // dropped first, so holders never points a stale id at a row showing something else.
        if(!this.holders.containsKey(item.id) || this.holders.get(item.id) != holder) {
            this.holders.remove(holder.reelId);
            holder.reelId = item.id;
            ReelDashboardFragment dashboard = this.reelsFragment;
            if(item.itemType == ItemType.PENDING) {
                PendingMedia pendingMedia = item.pendingMedia;
                // Any earlier listener for the same pending media is removed before a new one is
                // added, so the upload reports to one listener, and progressListeners keeps that
                // current one.
                if(dashboard.progressListeners.containsKey(pendingMedia)) {
                    pendingMedia.removeProgressListener(dashboard.progressListeners.get(pendingMedia));
                }

                UploadProgressListener progressListener = new UploadProgressListener(dashboard);
                pendingMedia.addProgressListener(progressListener);
                dashboard.progressListeners.put(pendingMedia, progressListener);
            } else {
                // The first viewers page is fetched with a null cursor. This happens only when a
                // row is bound to a new id, so rebinding the same id does not fetch again.
                ReelDashboardFragment.loadViewers(dashboard, item.id, null, new ViewersCallback(dashboard, item));
            }

            this.holders.put(holder.reelId, holder);
            // Paging flags are reset for the newly bound id.
            holder.scrollCallback.loading = false;
            holder.scrollCallback.reachedEnd = false;
        }

        // All optional sections are hidden first, then only the one matching the item's state is
        // shown again.
        hideSections(holder);
        if(item.itemType != ItemType.MEDIA && item.itemType != ItemType.DELETE_ONLY) {
            if(item.itemType == ItemType.PENDING) {
                // INVISIBLE hides the count but keeps its space in the layout.
                holder.viewsText.setVisibility(View.INVISIBLE);
                PendingMedia pendingMedia = item.pendingMedia;
                // An upload in progress shows the progress bar, a failed upload shows the retry
                // section, and anything else shows the delete prompt. Each stub is inflated once
                // and its child views are cached on the holder.
                if(pendingMedia.isUploading()) {
                    if(holder.uploadingView == null) {
                        holder.uploadingView = holder.uploadingStub.inflate();
                        holder.progressBar = (IgProgressImageViewProgressBar)holder.uploadingView.findViewById(R.id.loading_progress_bar);
                    }

                    holder.uploadingView.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress(pendingMedia.getProgress());
                } else if(pendingMedia.uploadFailed) {
                    if(holder.retryView == null) {
                        holder.retryView = holder.retryUploadStub.inflate();
                        holder.retryButton = holder.retryView.findViewById(R.id.retry_button);
                        holder.infoText = (TextView)holder.retryView.findViewById(R.id.info_text);
                        holder.retryTextButton = holder.retryView.findViewById(R.id.retry_text_button);
                    }

                    // The retry listener is bound to both retry buttons with this position.
                    ReelPublishClickListener retryListener = new ReelPublishClickListener(this, item, position);
                    holder.retryView.setVisibility(View.VISIBLE);
                    holder.retryButton.setOnClickListener(retryListener);
                    holder.retryTextButton.setOnClickListener(retryListener);
                    if(AccessExperiments.offlineUploadFailure.getValue().booleanValue()) {
                        holder.infoText.setText(R.string.upload_failed_offline);
                    } else {
                        holder.infoText.setText(R.string.upload_failed);
                    }
                } else {
                    if(holder.deleteView == null) {
                        holder.deleteView = holder.deleteStub.inflate();
                        holder.deleteTextButton = holder.deleteView.findViewById(R.id.delete_text_button);
                    }

                    holder.deleteView.setVisibility(View.VISIBLE);
                    holder.deleteTextButton.setOnClickListener(deleteListener);
                }
            }
        } else {
            // The count is hidden but keeps its space when it is zero.
            holder.viewsText.setVisibility(item.getViewCount() != 0?0:hiddenVisibility);
            updateViewerList(holder);
            // A new item with viewers scrolls to the top. Otherwise a saved scroll state for this
            // reel id is applied once and then discarded. For example, state saved for "a" is
            // restored the next time a row binds to "a".
            if(!holder.adapter.isEmpty() && itemChanged) {
                holder.menuList.setSelection(0);
            } else if(this.scrollStates.containsKey(holder.reelId)) {
                holder.menuList.onRestoreInstanceState(this.scrollStates.get(holder.reelId));
                this.scrollStates.remove(holder.reelId);
            }
        }

        // Insights are offered only for own eligible media outside highlights and archive. The
        // same test gives the container its id on every bind, so a recycled row takes the id of
        // the position it now shows.
        if(item.itemType == ItemType.MEDIA && !this.items.isHighlight() && !this.items.isArchive()
                && InsightsHelper.isOwnMediaEligibleForInsights(item.media, this.session.user)) {
            // each insights container needs its own id to host a fragment
            holder.insightsContainer.setId(2131231935 + position);
            // Tapping the count goes to HideReelClickListener with this position.
            holder.viewsText.setOnClickListener(new HideReelClickListener(this, position));
            if(holder.insightsButton == null) {
                holder.insightsButton = (ImageView)holder.insightsButtonStub.inflate();
                Drawable drawable = DrawableUtils.getTintedDrawable(holder.insightsButton.getContext(), R.drawable.insights_scaled,
                        R.color.grey_8, com.gb.atnfas.R.color.blue_5);
                holder.insightsButton.setImageDrawable(drawable);
            }

            holder.insightsButton.setVisibility(View.VISIBLE);
            holder.insightsButton.setOnClickListener(new ShowReelClickListener(this, position));
            // Opens once, for the row at insightsPosition. After that the guard stays false.
            if(this.insightsShown && position == this.insightsPosition) {
                openInsights(position, true);
                this.insightsShown = false;
            }

            // Applies the stored preference, which defaults to true. This relies on insightsButton
            // having been inflated just above.
            holder.setInsightsVisible(AnalyticsPrefs.getInstance().prefs.getBoolean("show_stories_insights", true));
        } else {
            // Rows without insights lose the button and the count's click listener, so a recycled
            // row does not keep the previous row's handler.
            DisplayUtil.hide(holder.insightsButton);
            holder.viewsText.setOnClickListener(null);
        }

        // The badge needs both the experiment and the FAVORITES audience. It is inflated on first
        // use.
        if(AccessExperiments.favoritesBadge.getValue().booleanValue() && item.getAudience() == Audience.FAVORITES) {
            if(holder.favoritesView == null) {
                holder.favoritesView = holder.closeFriendsBadgeStub.inflate();
            }

            holder.favoritesView.setVisibility(View.VISIBLE);
            holder.favoritesView.setOnClickListener(new FavoritesBadgeClickListener(this, item));
        } else {
            DisplayUtil.hide(holder.favoritesView);
        }

        return convertView;
    }

    /**
     * Hides the viewer list and every optional section that has been inflated; stubs not yet
     * inflated are left alone. The insights button, the insights container and the favorites badge
     * are not touched.
     */
    public static void hideSections(ViewerHolder holder) {
        holder.menuList.setVisibility(View.GONE);
        if(holder.noViewsView != null) {
            holder.noViewsView.setVisibility(View.GONE);
        }

        if(holder.retryView != null) {
            holder.retryView.setVisibility(View.GONE);
        }

        if(holder.uploadingView != null) {
            holder.uploadingView.setVisibility(View.GONE);
        }

        if(holder.deleteView != null) {
            holder.deleteView.setVisibility(View.GONE);
        }

    }
}
