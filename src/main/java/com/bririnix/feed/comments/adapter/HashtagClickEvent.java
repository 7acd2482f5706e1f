package com.bririnix.feed.comments.adapter;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

/**
 * A tap on the media of a comment thread's small media row: opens the media on the thread's back
 * stack.
 */
final class HashtagClickEvent implements View.OnClickListener {
    private final SmallMediaRowHelper helper;
    private final FeedItem item;

    HashtagClickEvent(SmallMediaRowHelper helper, FeedItem item) {
        this.helper = helper;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        BackStackRequest request = new BackStackRequest(this.helper.delegate.fragment.getFragmentManager());
        request.fragment = MediaNavigationFactory.instance.createOriginalMediaFragment(this.item.id);
        request.commit(BackStackTransition.PUSH);
    }
}
