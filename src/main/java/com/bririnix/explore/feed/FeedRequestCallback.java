/*
 * Handles the result of one explore feed request, either for the topic list (channelKey null) or
 * for a single topic. On success it stores the returned clusters and items in the session's topic
 * state and registers a loader for the topic. Only when the response is for the selected topic
 * does it push the items into the adapter and log the new rows. Failures and empty topic lists
 * close the trace and show a could-not-refresh message. onFinish stops the pull-to-refresh
 * spinner.
 */
package com.bririnix.explore.feed;

import android.widget.BaseAdapter;
import android.widget.Toast;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.explore.adapters.ChannelState;
import com.bririnix.explore.adapters.TopicClusterState;
import com.bririnix.explore.model2.ExploreClustersPage;
import com.bririnix.explore.hashtag.ExploreNetworkProvider;
import com.bririnix.explore.analytics.ExploreAnalytics;
import com.bririnix.explore.model.ExploreItem;
import com.bririnix.explore.model.ExploreSection;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.feed.prefetch.FeedLoader;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.ui.listview.PullToRefreshHelper;
import com.dalnera.util.Toasts;
import com.dalnera.util.offline.OfflineFeedToast;

import java.util.ArrayList;
import java.util.List;

final class FeedRequestCallback implements FeedLoadListener {

    final TopicalExploreFragment owner;
    final String channelKey;
    final boolean refresh;
    final int position;
    final boolean saveOffline;
    /**
     * Set at construction, so the logged load time runs from creation to the first success or
     * failure.
     */
    long startTime;
    /**
     * Set by the first onSuccess; any later onSuccess on this callback skips all state updates.
     */
    boolean finished;

    FeedRequestCallback(TopicalExploreFragment fragment, String channelKey, boolean refresh, int position, boolean saveOffline) {
        owner = fragment;
        this.channelKey = channelKey;
        this.refresh = refresh;
        this.position = position;
        this.saveOffline = saveOffline;
        startTime = System.currentTimeMillis();
        finished = false;
    }

    @Override
   public final void onStart() {
    }

    @Override
   public final void onBackgroundSuccess(ActivityFeedResponse response) {
    }

    @Override
   public final void onBackgroundFailure(ApiError result) {
    }

    @Override
   public final void onFailure(ApiError apiError) {
        // While a refresh is pending, neither the timing log nor onLoadFinished runs.
        if (!owner.refreshPending) {
            ExploreAnalytics.logFeedLoad(owner, System.currentTimeMillis() - startTime, false);
            owner.onLoadFinished();
        }
        owner.exposureLogger.failRequest(position);
        if (owner.isResumed()) {
            // The toast is shown only while the fragment is resumed.
            Toast.makeText(owner.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
        }
        BaseAdapter baseAdapter = owner.adapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 1260067736);
        // The adapter is notified on failure too, and then the trace is closed with false.
        baseAdapter.notifyDataSetChanged();
        owner.tracer.finishTrace("feed_request", false);
    }

    @Override
   public final void onSuccess(ActivityFeedResponse response) {
      ExploreClustersPage exploreClustersPage = (ExploreClustersPage) response;
        // Only the first onSuccess does the full update; repeat calls fall through to the block at
        // the end.
        if (!finished) {
            finished = true;
            if (!owner.refreshPending) {
                ExploreAnalytics.logFeedLoad(owner, System.currentTimeMillis() - startTime, true);
                owner.onLoadFinished();
            }
            // Any timestamp other than -1 marks the page as served from cache, so timestamp 0 logs
            // "cache" and -1 logs "network".
            String str = exploreClustersPage.timestamp != -1 ? "cache" : "network";
            owner.exposureLogger.succeedRequest(position, str);
            // A null channelKey means this response is the topic list, which replaces the
            // session's topics and selects the first one.
            if (channelKey == null) {
              List<ExploreSection> sections = exploreClustersPage.clusters;
                // A missing or empty cluster list ends here: the adapter is redrawn, the trace is
                // closed as successful and a toast is shown, with no topic state changed.
                if (sections == null || sections.isEmpty()) {
                    BaseAdapter baseAdapter = owner.adapter;
                    Logger.a(com.facebook.profilo.provider.a.a.d, 18, 1497401170);
                    baseAdapter.notifyDataSetChanged();
                    owner.tracer.finishTrace("feed_request", true);
                    Toasts.showToastAt(owner.getContext(), owner.getResources().getString(R.string.could_not_refresh_feed), 0, owner.getResources().getDimensionPixelOffset(R.dimen.reported_toast_offset));
                    return;
                }
                TopicClusterState channelState = owner.sessionState;
                List<ExploreSection> sections1 = exploreClustersPage.clusters;
                channelState.topics.items = sections1;
                // The first cluster becomes the selected topic, and its id in str keys the rest of
                // this method.
                channelState.selectedTopicId = sections1.get(0).sectionId;
                str = owner.sessionState.selectedTopicId;
                ExploreNetworkProvider network = owner.clusterRepository;
                String nextMaxId = exploreClustersPage.nextMaxId;
                boolean autoLoadMore = exploreClustersPage.autoLoadMore;
                // A loader holding the page's next max id and auto-load flag is cached under the
                // topic id, so that topic's next page continues from here.
                FeedLoader loader = new FeedLoader(network.moduleName, network.requestQueue, network.mainHandler,
                    nextMaxId, autoLoadMore);
                // The put is made under the network cache's own monitor, the same way itemsByTag
                // is locked below.
                synchronized (network.networkCache) {
                    network.networkCache.put(str, loader);
                }
                if (owner.isResumed()) {
                    ((ActionBarActivity) owner.getActivity()).getActionBarService().refresh();
                }
            } else {
                // For a single-topic request, the channel key itself keys the stored items.
                str = channelKey;
            }
          List<ExploreItem> items = exploreClustersPage.items;
            TopicClusterState state = owner.sessionState;
            // A refresh empties the topic's existing list first, so the new items replace the old
            // ones instead of extending them.
            if (refresh) {
              ChannelState topicState = state.topics;
                synchronized (topicState.itemsByTag) {
                    if (topicState.itemsByTag.containsKey(str)) {
                        topicState.itemsByTag.get(str).clear();
                    }
                }
            }
            ChannelState topics = state.topics;
            synchronized (topics.itemsByTag) {
              // The list is created on first use and then appended to, so a load-more page adds to
              // what earlier pages stored.
              List<ExploreItem> list = topics.itemsByTag.get(str);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.addAll(items);
                topics.itemsByTag.put(str, list);
            }
            // Items for a topic that is not selected are stored but not shown, and the trace ends
            // here.
            if (!owner.sessionState.selectedTopicId.equals(str)) {
                owner.tracer.finishTrace("feed_request", true);
                return;
            }
            if (refresh) {
                // The offline toast appears only on a refresh of a cached page, and only when
                // saveOffline is set.
                if (exploreClustersPage.timestamp != -1 && saveOffline) {
                    OfflineFeedToast.showOfflineFeedToast(owner.getContext(), exploreClustersPage.timestamp);
                }
                owner.adapter.clearAll();
                if (owner.getView() != null) {
                    // The scroll to top is posted to the list so that it runs after the cleared
                    // adapter has been laid out.
                    owner.getListView().post(new PostLayoutRunnable(owner));
                }
            }
          // offset is the row count before the new items, 0 after a refresh: e.g. 20 rows growing
          // to 32 pass 20 and 32 to the impression logger.
          int offset = refresh ? 0 : owner.adapter.getCount();
            owner.adapter.setItemsAndHashtags(owner.sessionState.getTopicItems(str),
                owner.clusterRepository.getNetwork(str).cachedUrl, owner.sessionState.getTopicIds(str));
          int count = owner.adapter.getCount();
            owner.impressionLogger.notifyScroll(position, offset, count);
          owner.videoPlayerManager.onItemsLoaded(FeedConfig.EXPLORE, items, refresh);
            // Pending what-0 messages on the impression tracker's handler are dropped once the new
            // items are in.
            owner.impressionTracker.handler.removeMessages(0);
            owner.tracer.finishTrace("feed_request", true);
            if (refresh) {
                // After a refresh, the session's cache is cleared.
                SessionCache.forSession(owner.userSession).clear();
                return;
            }
            return;
        }
        // Repeat success calls only forward items to the video player, and only for pages with
        // timestamp -1, which the source check above treats as network pages.
        if (exploreClustersPage.timestamp == -1) {
            owner.videoPlayerManager.onItemsLoaded(FeedConfig.EXPLORE, exploreClustersPage.items, refresh);
        }
    }

    @Override
   public final void onFinish() {
        // The spinner stops for topic-list requests and for the selected topic; a finished request
        // for any other topic leaves it running.
        if (channelKey == null || channelKey.equals(owner.sessionState.selectedTopicId)) {
            PullToRefreshHelper.setRefreshing(false, owner.getView());
        }
    }
}
