/*
 * Controls the inbox recipient search bar and its result source. The PageSource is built on the
 * first showSearch and given threadManager as its observer. After that, onQueryChanged feeds
 * queries to it, onRetry refreshes it and onSearchEnded logs the final query. onSearchModeChanged
 * keeps isSearchEnabled in step with the SearchController, and toggle reads that flag to choose
 * between showing and hiding the bar. searchView is not assigned here and must be set before
 * showSearch, hideSearch or toggle runs.
 */
package com.bririnix.direct.fragment.inbox;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.bririnix.android.R;
import com.bririnix.cache.store.PageSource;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.inbox.TargetListResult;
import com.bririnix.direct.inbox2.ThreadManager;
import com.bririnix.direct.messaging.DirectLoaderFactory;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.search.SearchSessionListener;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.ui.widget.search.SearchAnimation;
import com.dalnera.ui.widget.search.SearchController;
import com.dalnera.ui.widget.search.SearchDelegate;

public final class RecipientSearchController
    implements AnalyticsSession, SearchSessionListener, SearchDelegate
{

    final Context context;
    final DirectInboxFragment fragment;
    private final LoaderManager fragmentManager;
    /**
     * Holds the last mode reported to onSearchModeChanged; it is false until the first report.
     */
    boolean isSearchEnabled;
    /**
     * Null until the first showSearch; before then onQueryChanged ignores queries and onRetry
     * throws.
     */
    PageSource<TargetListResult> recipientDataSource;
    public SearchController searchView;
    /**
     * Passed to every setSearchVisible call; it defaults to 0, and no method here changes it.
     */
    int searchPosition;
    final UserSession session;
    ThreadManager threadManager;
    /** The session under the name the fragment reads (the same object). */
    final UserSession userSession;

    public RecipientSearchController(Context hostContext, UserSession currentSession, LoaderManager loaderManager, DirectInboxFragment inboxFragment)
    {
        context = hostContext;
        session = currentSession;
        fragmentManager = loaderManager;
        fragment = inboxFragment;
        userSession = currentSession;
    }

    @Override
    public final float getVerticalOffset(SearchController controller, int state)
    {
        // Reports a zero offset whatever the state.
        return 0.0F;
    }

    @Override
    public final void onScroll(SearchController controller, float offset, float delta, int state)
    {
    }

    @Override
    public final void onStateChange(SearchController controller, int oldState, int newState)
    {
    }

    @Override
    public final void onSearchModeChanged(SearchController controller, boolean searching)
    {
        isSearchEnabled = searching;
    }

    @Override
    public final boolean onSearchCancel(SearchController controller)
    {
        return false;
    }

    @Override
    public final String getModuleName()
    {
        return "direct_inbox_search";
    }

    @Override
    public final void onRetry()
    {
        if (recipientDataSource == null)
        {
            // Precondition: showSearch must already have created the source, or this throws
            // NullPointerException.
            throw new NullPointerException();
        } else
        {
            recipientDataSource.refresh();
            return;
        }
    }

    @Override
    public final void onQueryChanged(String query)
    {
        if (recipientDataSource != null)
        {
            recipientDataSource.load(query);
        }
    }

    public final void showSearch(boolean visible)
    {
        if (recipientDataSource == null)
        {
            // Built once and then reused. The ranking variant, module name and flags are fixed;
            // only the full-name preference comes from the theme, read from the
            // directPreferFullnames attribute and false when unset.
            recipientDataSource = DirectLoaderFactory.createLoader(context, session, new LoaderHelper(context, fragmentManager), "coefficient_direct_recipients_ranking_variant_2", true, "raven", true, true, true, ThemeUtils.resolveBoolean(context, R.attr.directPreferFullnames, false));
            recipientDataSource.setObserver(threadManager);
        }
        // The source exists before the bar changes visibility, so even showSearch(false) creates
        // it.
        searchView.setSearchVisible(visible, SearchAnimation.SLIDE, searchPosition, 0.0F);
    }

    /** The search bar button: shows the bar, or hides it when it is shown. */
    public final void toggle(boolean animated)
    {
        // The choice depends on isSearchEnabled, which only onSearchModeChanged updates.
        if (isSearchEnabled)
        {
            hideSearch(animated);
        }
        else
        {
            // Opening always animates; the animated flag affects hiding only.
            showSearch(true);
        }
    }

    /** The query typed into the bar, "" before search was first shown. */
    public final String getQuery()
    {
        return recipientDataSource == null ? "" : recipientDataSource.getQuery();
    }

    /** Hides the search bar: sliding it away when animated, else at once. */
    public final void hideSearch(boolean animated)
    {
        searchView.setSearchVisible(false, animated ? SearchAnimation.SLIDE : SearchAnimation.NONE, searchPosition, 0.0F);
    }

    @Override
    public final void onSearchEnded()
    {
        // Logs "" as the query when search was never shown.
        DirectAnalytics.logSearchSessionEnd(this, recipientDataSource == null ? "" : recipientDataSource.getQuery());
    }
}
