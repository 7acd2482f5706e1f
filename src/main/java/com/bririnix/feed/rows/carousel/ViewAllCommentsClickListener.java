package com.bririnix.feed.rows.carousel;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

/**
 * A tap on a post's "View all N comments" row: the post's comments open over the feed, at the top,
 * with the caption shown.
 */
public final class ViewAllCommentsClickListener implements View.OnClickListener {
    private static final String MODULE = "feed_timeline";

    private final ViewAllCommentsBinder binder;
    private final FeedItem item;

    public ViewAllCommentsClickListener(ViewAllCommentsBinder binder, FeedItem item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        BackStackRequest request = new BackStackRequest((FragmentActivity) this.binder.context);
        request.fragment = MediaNavigationFactory.instance.createCommentThreadFragment(this.item.id, false, MODULE, true, true, null);
        request.commit(BackStackTransition.PUSH);
    }
}
