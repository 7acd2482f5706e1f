/*
 * Loads the users who liked one direct message and shows them in a ReactionsFragment. run looks up
 * the fragment's thread and message in the session's DirectThreadStore and copies each liker into
 * the users list. onFinish puts that list into the fragment's adapter and marks the spinner
 * loaded. The users list is the state the two methods share, so onFinish shows only what run has
 * added.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.direct.adapter.ReactionsAdapter;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.ReactionUser;
import com.dalnera.common.task.BackgroundTask;
import com.dalnera.ui.widget.spinner.LoadingState;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

final class ReactionsLoader implements BackgroundTask {
    final ReactionsFragment fragment;
    private final List<ReactionUser> users;

    public ReactionsLoader(ReactionsFragment r2) {
        this.fragment = r2;
        this.users = new ArrayList();
    }

    @Override
    public final void onFinish() {
        // This needs the fragment's view to still exist, since spinner is null after
        // onDestroyView.
        this.fragment.spinner.setLoadingStatus(LoadingState.LOADED);
        ReactionsAdapter reactionsAdapter = this.fragment.adapter;
        List<ReactionUser> list = this.users;
        // Clearing before addAll replaces the adapter's items instead of appending to them.
        reactionsAdapter.items.clear();
        reactionsAdapter.items.addAll(list);
        reactionsAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void run() {
        DirectThreadStore store = DirectThreadStore.getInstance(this.fragment.session);
        DirectThread directThread = store.getThread(this.fragment.threadId);
        // A thread id that is not in the store makes run throw instead of reading from a null
        // thread.
        if (directThread == null) {
            throw new NullPointerException();
        }
        // Collect the users who reacted to the message
        for (User user : store.getMessage(directThread.getThreadKey(), this.fragment.messageId).likers) {
            // Each liker is added once per appearance in likers, so duplicates are kept.
            this.users.add(new ReactionUser(user.displayName, user.userId, user.username));
        }
    }
}
