package com.bririnix.search.ui.suggestions;

import com.bririnix.search.common.rows.HashtagRowAdapter;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.broadcast.BroadcastManagerFactory;
import com.dalnera.common.broadcast.BroadcastReceiverManager;
import com.dalnera.ui.listview.ListViewDelegate;

/**
 * The screen that shows a HashtagSuggestionsController: it hears the rows' taps and the loading row's retry and keeps the list
 * in step with the recent hashtags when they are updated or cleared.
 */
public abstract class HashtagSuggestionsHost extends BaseFragment implements HashtagRowAdapter.Listener, ListViewDelegate {
    /** The hashtag list that the recent-search broadcasts refresh. */
    public HashtagSuggestionsController rowListener;
    /** The query whose rows the list shows. */
    public String rowStates = "";

    /** A receiver, to register while the view lives, that refreshes the list on each change of the recent searches. */
    protected final BroadcastReceiverManager createRefreshReceiver() {
        return new BroadcastManagerFactory(getContext()).newBuilder().addReceiver("BROADCAST_UPDATED_SEARCHES", new HashtagRefreshListener(this)).addReceiver("BROADCAST_CLEAR_SEARCHES", new HashtagRefreshListener(this)).build();
    }
}
