/*
 * Builds the private archive feed list from a feed repository updated through a media filter.
 * refresh clears the models and updates the repository; with items it adds a privacy notice, one
 * model per repository row and a load-more row while more pages exist, and without items a single
 * empty-state model that becomes an error with retry when loading failed. Row state objects
 * persist across refreshes through getItemState, keyed by the row window's hash. Item taps go to
 * ArchiveItemClickHandler, and the retry listener calls loadMore on the shared load-more
 * controller.
 */
package com.bririnix.archive.grid;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import com.bririnix.android.R;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.prefetch.FeedGridAdapter;
import com.bririnix.feed.prefetch.MediaPrefetcher;
import com.bririnix.feed.ui.header.MediaSetRowBinder;
import com.bririnix.feed.ui.header.NoticeRowBinder;
import com.bririnix.feed.ui.header.NoticeRowModel;
import com.bririnix.feed.ui.list.FeedStateAdapter;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.dalnera.common.adapter.SectionListener;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.EmptyStateConfig;
import com.dalnera.ui.listview.EmptyStateAdapter;
import com.dalnera.ui.listview.EmptyState;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.util.ListWindow;

import java.util.HashMap;
import java.util.Map;

public final class PrivateArchiveFeedAdapter extends SectionedAdapter implements SectionListener, FeedStateAdapter {
    private final LoadMoreAdapter loadMoreAdapter;
    public final LoadMoreController loadMoreController;
    private final Context context;
    private final NoticeRowBinder headerBinder;
    private final MediaFilter feedLoader;
    private final EmptyStateAdapter emptyStateHolder;
    public final FeedGridAdapter feedRepository;
    private final MediaSetRowBinder itemBinder;
    /**
     * Row states keyed by the string form of a row window's hashCode; refresh reuses entries and
     * does not clear them.
     */
    private final Map<String, FeedItemInfo> itemStates = new HashMap();

    public PrivateArchiveFeedAdapter(Context context, FragmentManager fragmentManager, MediaFilter mediaFilter, LoadMoreController loadMoreController, UserSession userSession, PreviewStyle previewStyle, AnalyticsSession analyticsSession) {
        this.context = context;
        this.feedLoader = mediaFilter;
        this.feedRepository = new FeedGridAdapter(FeedConfig.PRIVATE_FEED, new MediaPrefetcher(context, analyticsSession, userSession), previewStyle);
        this.headerBinder = new NoticeRowBinder(context);
        // Taps on media rows are routed to ArchiveItemClickHandler, built from the session and
        // fragment manager.
        this.itemBinder = new MediaSetRowBinder(context, new ArchiveItemClickHandler(this, userSession, fragmentManager), null, null, userSession.user, previewStyle, analyticsSession);
        this.loadMoreAdapter = new LoadMoreAdapter(context);
        this.loadMoreController = loadMoreController;
        this.emptyStateHolder = new EmptyStateAdapter(context);
        // Sections are registered in the order notice header, media rows, load more, empty state.
        init(new AdapterSection[]{this.headerBinder, this.itemBinder, this.loadMoreAdapter, this.emptyStateHolder});
    }

    @Override
    public final void onModeChanged(int mode) {
    }

    @Override
    public final FeedItemInfo getItemState(String key) {
        FeedItemInfo feedItemInfo = this.itemStates.get(key);
        if (feedItemInfo != null) {
            return feedItemInfo;
        }
        FeedItemInfo created = new FeedItemInfo();
        this.itemStates.put(key, created);
        return created;
    }

    public final void refresh() {
        clearModels();
        // Updating before the emptiness check makes the check see the freshly filtered items.
        this.feedRepository.update(this.feedLoader);
        EmptyState emptyStateType;
        EmptyStateConfig emptyState;
        if (!this.feedRepository.items.isEmpty()) {
            NoticeRowModel noticeRowModel = new NoticeRowModel();
            noticeRowModel.text = this.context.getString(R.string.me_only_privacy_header_text);
            addModel(noticeRowModel, this.headerBinder);
            for (int rowIndex = 0; rowIndex < this.feedRepository.getItemCount(); rowIndex++) {
                ListWindow row = this.feedRepository.getRow(rowIndex);
                FeedItemInfo itemState = getItemState(String.valueOf(row.hashCode()));
                // A row is marked last only when no further page exists: with 4 rows and no more
                // items row 3 is dirty, while with more pages no row is.
                boolean isLast = !this.loadMoreController.hasMoreItems() && rowIndex == this.feedRepository.getItemCount() - 1;
                itemState.count = rowIndex;
                itemState.dirty = isLast;
                addModel(row, itemState, this.itemBinder);
            }
            if (this.loadMoreController.hasMoreItems()) {
                // The load-more row uses the controller itself as its model and always comes after
                // every media row.
                addModel(this.loadMoreController, this.loadMoreAdapter);
            }
        } else {
            emptyState = new EmptyStateConfig();
            // A failed load takes priority over an ordinary empty feed, showing the refresh icon
            // and a retry listener instead of the empty icon, title and subtitle.
            if (this.loadMoreController.isFailed()) {
                emptyStateType = EmptyState.ERROR;
                emptyState.iconRes = R.drawable.loadmore_icon_refresh_compound;
                emptyState.retryListener = new RetryClickListener(this);
            } else {
                Resources resources = this.context.getResources();
                emptyStateType = EmptyState.EMPTY;
                emptyState.iconColor = resources.getColor(R.color.grey_9);
                emptyState.iconRes = R.drawable.empty_state_private;
                emptyState.title = resources.getString(R.string.me_only_feed_empty_title);
                emptyState.subtitle = resources.getString(R.string.me_only_explanation_subtitle);
            }
            // Both the state type and its config go to the empty state section as one model.
            addModel(emptyState, emptyStateType, this.emptyStateHolder);
        }
        // Runs on both branches so the list always reflects the new models.
        updateListView();
    }
}
