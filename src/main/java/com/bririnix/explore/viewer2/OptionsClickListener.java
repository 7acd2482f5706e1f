/*
 * Opens the media options menu for the item at the fragment's target position. It logs a "tapped"
 * item event and builds a MediaOptionsMenu with a dismiss listener and an item action callback. It
 * stores the menu on the fragment, shows it, and then logs an "options" action.
 */
package com.bririnix.explore.viewer2;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.explore.analytics.ExploreLogger;
import com.bririnix.explore.feed.ExploreFragment;
import com.bririnix.explore.feed.ItemActionCallback;
import com.bririnix.explore.feed.PlayerDismissListener;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.mediaoptions.MediaOptionsMenu;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

public final class OptionsClickListener implements View.OnClickListener {
    final ExploreFragment fragment;

    public OptionsClickListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int traceToken = Logger.a(a.b, 1, 60007389);
        ExploreFragment fragment = this.fragment;
        int position = fragment.scrollController.targetPosition;
        // The item at the target position must be a FeedItem; there is no type check here, so any
        // other type throws ClassCastException at this cast.
        FeedItem item = (FeedItem) fragment.adapter.getItem(position);
        ExploreFragment.logItemEvent(fragment, item, "tapped");
        // The fragment fills several argument slots. The menu also receives this item's
        // adapter-section feed item, the position and shared text caches for the session.
        MediaOptionsMenu menu = new MediaOptionsMenu(fragment, fragment.getActivity(), fragment.getFragmentManager(), fragment.getLoaderManager(), fragment, item, new FeedItemViewState(item), fragment.userSession, fragment.adapter.getSection(item).feedItem, position, -1, fragment, TextLayoutCache.getInstance(fragment.getContext(), fragment.userSession), CommentRenderCache.getInstance(fragment.userSession));
        // Both hooks are set before show, so they are in place from the moment the menu opens.
        menu.dismissListener = new PlayerDismissListener(fragment);
        menu.menuAction = new ItemActionCallback(fragment, item);
        // Stored on the fragment before showing, so the fragment always holds the menu that is on
        // screen.
        fragment.optionsMenu = menu;
        fragment.optionsMenu.show();
        ExploreLogger.logAction(fragment, fragment.analyticsModule, fragment.analyticsSession, item, position, "options", ExploreFragment.getLoggingExtras(fragment, item));
        Logger.a(a.b, 2, 423759325, traceToken);
    }
}
