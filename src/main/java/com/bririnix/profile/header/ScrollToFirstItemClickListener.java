/*
 * Smoothly scrolls the profile list to where its content rows begin, found by scanning the adapter
 * for the first ListWindow or FeedItem.
 */
package com.bririnix.profile.header;

import android.view.View;
import android.widget.ListView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.profile.detail.ProfilePresenter;
import com.dalnera.base.fragment.ListScrollHelper;
import com.dalnera.util.ListWindow;

final class ScrollToFirstItemClickListener implements View.OnClickListener {

    final ProfilePresenter presenter;

    ScrollToFirstItemClickListener(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 533560740);
        ProfilePresenter profilePresenter = this.presenter;
        ListView listView = profilePresenter.fragment.getListView();
        // Scrolls to the row just before the first feed item, or to the top when there is none.
        int i = 0;
        while (true) {
            if (i >= profilePresenter.adapter.getCount()) {
                i = 0;
                break;
            }
            // Example: with the header at 0, the tabs at 1 and the first FeedItem at 2, the scroll
            // target is 1.
            if (profilePresenter.adapter.getItem(i) instanceof ListWindow || profilePresenter.adapter.getItem(i) instanceof FeedItem) {
                i--;
                break;
            }
            i++;
        }
        // The target position, an offset of 0 and 20 are passed to
        // ListScrollHelper.smoothScrollTo.
        ListScrollHelper.smoothScrollTo(listView, i, 0, 20);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1247797624, traceToken);
    }
}
