/*
 * Switches the selected topic when a tile is tapped. It saves the scroll position of the old
 * topic's list and clears that list, then redraws the old and new tiles. Next it shows the new
 * topic's cached items at their saved scroll position, or shows loading and fetches them.
 * Selecting the topic that is already selected does nothing except the trace calls. The work runs
 * inside a profiling trace opened at the start and closed at the end of onClick.
 */
package com.bririnix.explore.adapters;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.explore.feed.TopicalExploreFragment;
import com.bririnix.explore.hashtag.ExploreState;
import com.bririnix.explore.model.ExploreItem;
import com.bririnix.explore.model.ExploreSection;
import com.dalnera.ui.listview.ListViewUtils;
import com.dalnera.ui.widget.refresh.RefreshableListView;

import java.util.List;

final class TopicClusterClickListener implements View.OnClickListener {
    final TopicClusterAdapter adapter;
    final TopicClusterViewHolder viewHolder;

    TopicClusterClickListener(TopicClusterAdapter topicClusterAdapter, TopicClusterViewHolder topicClusterViewHolder) {
        this.adapter = topicClusterAdapter;
        this.viewHolder = topicClusterViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Opens the trace; the id it returns is passed to the closing call at the end of onClick.
        int traceId = Logger.a(a.b, 1, -1173501341);
        // Reads the adapter position at click time, so the tile's current topic is used even after
        // a rebind.
        ExploreSection topic = this.adapter.state.getTopic(this.viewHolder.getAdapterPosition());
        TopicalExploreFragment topicalExploreFragment = this.adapter.fragment;
        String sectionId = topic.sectionId;
        TopicClusterState topicClusterState = topicalExploreFragment.sessionState;
        String newTopicId;
        TopicalExploreFragment topicalExploreFragment2;
        if (!sectionId.equals(topicClusterState.selectedTopicId)) {
            // The old id may be null on the first selection, and it is then the key of the saved
            // position.
            String previousTopicId = topicClusterState.selectedTopicId;
            topicClusterState.selectedTopicId = sectionId;
            topicalExploreFragment2 = topicClusterState.owner;
            newTopicId = topicClusterState.selectedTopicId;
            // Saves where the old topic's list was scrolled, so switching back can restore it.
            topicalExploreFragment2.clusterPositions.put(previousTopicId, topicalExploreFragment2.getListView().getFirstVisiblePosition());
            // Clears the shown entries before the new topic's items or loading state replace them.
            topicalExploreFragment2.adapter.clear();
            String[] changedTopicIds = new String[]{previousTopicId, newTopicId};
            ExploreState exploreState = topicalExploreFragment2.headerController;
            // The tiles to redraw come from the header controller's adapter, not from
            // this.adapter.
            TopicClusterAdapter topicClusterAdapter = exploreState.adapter;
            // Refresh the old and the new selection so their highlight changes.
            for (String topicId : changedTopicIds) {
                List<ExploreSection> list = topicClusterAdapter.state.topics.items;
                int i = 0;
                while (true) {
                    // A linear search that yields -1 when the id is absent, for example null on
                    // the first selection, and that tile is then skipped.
                    if (i >= list.size()) {
                        i = -1;
                        break;
                    }
                    if (list.get(i).sectionId.equals(topicId)) {
                        break;
                    }
                    i++;
                }
                if (i != -1) {
                    // A range of one redraws just that tile, so only its alpha changes.
                    topicClusterAdapter.notifyItemRangeChanged(i, 1);
                }
            }
            // Turns off the list view's own loading state when the view exists.
            RefreshableListView listViewSafe = (RefreshableListView) topicalExploreFragment2.getListViewSafe();
            if (listViewSafe != null) {
                listViewSafe.setIsLoading(false);
            }
            // A non-null list means this topic's items are already cached.
            List<ExploreItem> topicItems = topicalExploreFragment2.sessionState.getTopicItems(newTopicId);
            if (topicItems != null) {
                ListViewUtils.setLoading(false, topicalExploreFragment2.getView());
                topicalExploreFragment2.adapter.setItemsAndHashtags(topicItems, topicalExploreFragment2.clusterRepository.getCluster(newTopicId).cachedUrl, topicalExploreFragment2.sessionState.getTopicIds(newTopicId));
                // Scrolls to the position saved when this topic was last left.
                topicalExploreFragment2.getListView().setSelection(topicalExploreFragment2.clusterPositions.get(newTopicId).intValue());
            } else {
                ListViewUtils.setLoading(true, topicalExploreFragment2.getView());
                // With nothing cached, a loading indicator is shown and the topic is fetched for
                // newTopicId.
                TopicalExploreFragment.fetchTopicalExplore(topicalExploreFragment2, -1, true, true, newTopicId);
            }
        }
        Logger.a(a.b, 2, 825552060, traceId);
    }
}
