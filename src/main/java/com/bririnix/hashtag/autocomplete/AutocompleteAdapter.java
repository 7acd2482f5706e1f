/*
 * Shows autocomplete rows for either hashtags or users in one sectioned list. While the active
 * source is busy or has failed, a load-more row follows the results. The filter from getFilter
 * hands each query to SearchRunnable. SearchRunnable picks hashtagSource or userSource, stores it
 * in currentSource and registers this adapter as its observer. onChanged then rebuilds the list
 * from that source. Each LoadMoreController method reads currentSource, so it reports on whichever
 * source the last query selected.
 */
package com.bririnix.hashtag.autocomplete;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.bririnix.cache.store.MediatedPage;
import com.bririnix.cache.store.PageObserver;
import com.bririnix.cache.store.PageSource;
import com.bririnix.cache.store.PagedDataSource;
import com.bririnix.cache.store.user.UserPageSources;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.user.account.User;

import java.util.List;

public final class AutocompleteAdapter extends SectionedAdapter implements Filterable, PageObserver, LoadMoreController {
    public final PageSource<List<Hashtag>> hashtagSource;
    public final PageSource<List<User>> userSource;
    private final HashtagAutocompleteAdapter hashtagAdapter;
    private final UserAutocompleteAdapter userAdapter;
    private final LoadMoreAdapter loadMoreAdapter;
    public PageSource currentSource;
    private Filter filter;

    public static AutocompleteAdapter create(Context context, UserSession userSession, AnalyticsSession analyticsSession, LoaderHelper loaderHelper, List<User> list) {
        // Hashtag results come from a MediatedPage that pairs a network search, through
        // PagedDataSource and HashtagSearchDataSource, with on-device matches from
        // LocalHashtagDataSource. Both are built with the counts 2 and 4.
        MediatedPage mediatedPage = new MediatedPage<>(loaderHelper, new PagedDataSource<>(loaderHelper, new HashtagSearchDataSource(userSession, 2, 4)), new LocalHashtagDataSource(2, 4), false);
        PageSource userPageSource = UserPageSources.create(userSession, loaderHelper, "autocomplete_user_list", new UserSearchDataSource(userSession), list, null, false);
        return new AutocompleteAdapter(context, mediatedPage, userPageSource);
    }

    private AutocompleteAdapter(Context context, PageSource<List<Hashtag>> pageSource, PageSource<List<User>> pageSource2) {
        this.hashtagSource = pageSource;
        this.userSource = pageSource2;
        this.hashtagAdapter = new HashtagAutocompleteAdapter(context);
        this.userAdapter = new UserAutocompleteAdapter(context);
        this.loadMoreAdapter = new LoadMoreAdapter(context);
        // The order of the sections fixes the order of the rows: hashtag rows first, then user
        // rows, then the load-more row.
        init(new AdapterSection[]{this.hashtagAdapter, this.userAdapter, this.loadMoreAdapter});
    }

    @Override
    public final void onChanged(PageSource pageSource) {
        // Only the two source fields are recognised; a callback from any other source changes
        // nothing.
        if (pageSource == this.userSource) {
            populate(this.userSource, this.userAdapter);
        } else if (pageSource == this.hashtagSource) {
            populate(this.hashtagSource, this.hashtagAdapter);
        }
    }

    private <T> void populate(PageSource<List<T>> pageSource, SectionAdapterBase<T, Void> sectionAdapterBase) {
        // clearItems runs before the refill, so rebuilding from one source also drops any rows
        // left by the other.
        clearItems();
        for (Object item : pageSource.getValue()) {
            addItem(item, null, sectionAdapterBase);
        }
        if (pageSource.isBusy() || pageSource.hasError()) {
            // The adapter itself serves as the item of the load-more row. For example, a busy
            // source holding 3 results yields 4 rows.
            addItem(this, null, this.loadMoreAdapter);
        }
        updateListView();
    }

    @Override
    public final boolean isLoadMoreVisible() {
        if (this.currentSource != null) {
            if (this.currentSource.isBusy() || this.currentSource.hasError()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void loadMore() {
        // Retries only after an error; a source that is busy or idle is left alone.
        if (this.currentSource != null && this.currentSource.hasError()) {
            this.currentSource.refresh();
        }
    }

    @Override
    public final Filter getFilter() {
        if (this.filter == null) {
            this.filter = new AutocompleteFilter(this);
        }
        return this.filter;
    }

    @Override
    public final boolean isFailed() {
        return this.currentSource != null && this.currentSource.hasError();
    }

    @Override
    public final boolean isLoading() {
        return this.currentSource != null && this.currentSource.isBusy();
    }

    @Override
    public final boolean isListEmpty() {
        // With no current source, the list is reported as not empty.
        return this.currentSource != null ? ((List) this.currentSource.getValue()).isEmpty() : false;
    }

    @Override
    public final boolean hasMoreItems() {
        // Reports no further pages for any query; the load-more row here only reflects loading and
        // failure.
        return false;
    }
}
