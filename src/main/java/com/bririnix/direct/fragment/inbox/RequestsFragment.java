package com.bririnix.direct.fragment.inbox;

import android.widget.ListAdapter;

import com.bririnix.android.R;
import com.bririnix.direct.inbox.ThreadsChangedEvent;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;

/**
 * The message requests screen as the "direct_permissions_inbox" modal shows it: the pending inbox
 * with its selection bar, refreshed whenever the store's threads change.
 */
public final class RequestsFragment extends DirectPendingInboxFragment implements ActionBarConfigurer {
    public static final String TAG = "RequestsFragment";
    private final EventReceiver threadEventListener = new ThreadEventListener(this);

    @Override
    public void onResume() {
        super.onResume();
        EventBus.instance.register(ThreadsChangedEvent.class, this.threadEventListener);
        refreshRequests(this);
    }

    @Override
    public void onPause() {
        EventBus.instance.unregister(ThreadsChangedEvent.class, this.threadEventListener);
        super.onPause();
    }

    /** The modal's bar: its back button logs the requests left before going back. */
    @Override
    public void configureActionBar(ActionBarService actionBar) {
        actionBar.setLeftButton(R.drawable.nav_arrow_back, R.string.back, new RequestsBackClickListener(this));
    }

    public final ListAdapter getRequestsAdapter() {
        return this.adapter;
    }

    /** Approves (or declines) the selected requests, as the selection bar's buttons do. */
    public static void handleApproval(RequestsFragment fragment, boolean approve) {
        if (approve) {
            new ApproveAllClickListener(fragment, fragment.getContext()).onClick(fragment.actionBarHost);
        } else {
            new DeclineAllClickListener(fragment, fragment.getContext()).onClick(fragment.actionBarHost);
        }
    }

    /** Redraws the selection bar from the current selection. */
    public static void updateHeader(RequestsFragment fragment) {
        updateSelectionUi(fragment);
    }

    public static void refreshRequests(RequestsFragment fragment) {
        if (fragment.getView() != null) {
            updateUi(fragment);
        }
    }
}
