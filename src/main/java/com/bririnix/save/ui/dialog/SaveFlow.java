package com.bririnix.save.ui.dialog;

import android.app.Activity;

import com.bririnix.explore.feed.ExploreFragment;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.save.popout.confirm.UnsaveConfirmationDialog;
import com.bririnix.save.ui.listener.UfiBaseListener;

/**
 * Unsaving the post on screen in the explore viewer when it sits in collections: the user confirms
 * first, then the viewer's save tap runs and unsaves it.
 */
public final class SaveFlow implements UfiBaseListener {
    private final Activity activity;
    private final ExploreFragment fragment;
    private FeedItem item;
    private int position;

    public SaveFlow(Activity activity, ExploreFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void start() {
        this.position = this.fragment.scrollController.targetPosition;
        this.item = (FeedItem) this.fragment.adapter.getItem(this.position);
        new UnsaveConfirmationDialog(this.activity, this).show();
    }

    @Override
    public void onRetry() {
        ExploreFragment.handleSaveTap(this.fragment, this.item, this.position);
    }
}
