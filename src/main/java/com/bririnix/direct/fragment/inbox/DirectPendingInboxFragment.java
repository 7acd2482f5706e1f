/*
 * Lists the pending threads held by DirectThreadStore through InboxThreadListAdapter. onCreate
 * registers a ThreadListRequestCallback on the pending fetcher and onDestroy removes it.
 * onViewCreated shows the stored threads first and then starts a fetch. The static helpers take
 * the fragment as an argument, so the callback and the click listeners can refresh it.
 * selectThread writes selectedThreadIds and updateSelectionUi reads it to show or hide the bar.
 * The bar buttons, the dialog and onAllThreadsHandled cast this to RequestsFragment, so it must be
 * created as that subclass or they throw ClassCastException.
 */
package com.bririnix.direct.fragment.inbox;

import android.app.AlertDialog;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.inbox.DirectInboxManager;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.InboxFetcher;
import com.bririnix.direct.inbox.cell.InboxCellCallbacks;
import com.bririnix.direct.inbox.cell.SpinnerAvatarListener;
import com.bririnix.direct.inbox2.InboxThreadListAdapter;
import com.bririnix.direct.model.DirectThread;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.widget.gradientspinner.GradientSpinnerState;
import com.dalnera.ui.widget.refresh.RefreshableListView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The message requests (the pending inbox): the pending threads page by page, each opened for a
 * look or approved or declined, alone from its menu or several at once by selection.
 */
public class DirectPendingInboxFragment extends BaseListFragment implements InboxCellCallbacks {
    /** The inbox folders this screen changes: the pending one it shows, and the inbox that gains approved threads. */
    public static final class Controllers {
        public final InboxFetcher pendingThreads;
        public final InboxFetcher inbox;

        Controllers(DirectInboxManager manager) {
            // Both fetchers are read once from the manager and kept for the fragment's life.
            this.pendingThreads = manager.pendingLoader;
            this.inbox = manager.inboxLoader;
        }
    }

    /** How the last load of the list went. */
    public static final class LoadState {
        public boolean lastLoadSucceeded = true;
    }

    public UserSession userSession;
    public InboxThreadListAdapter adapter;
    public Controllers controllers;
    /**
     * Insertion order is kept, and adding an id twice leaves one entry.
     */
    public final Set<String> selectedThreadIds = new LinkedHashSet<>();
    /**
     * Work posted here runs on the main thread after the current callback returns.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean shouldResetScroll = true;
    public String nextCursor;
    public long cursorTimestamp;
    /** The bar with the approve and decline buttons of the selection. */
    public View actionBarHost;
    private final LoadState loadState = new LoadState();
    private ThreadListRequestCallback requestCallback;

    @Override
    public String getModuleName() {
        return "direct_requests";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry the user id under "AuthHelper.USER_ID"; without an arguments
        // bundle this line throws.
        this.userSession = UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID"));
        this.controllers = new Controllers(DirectInboxManager.getInstance(this.userSession));
        this.adapter = new InboxThreadListAdapter(getContext(), this.userSession, this, false);
        this.requestCallback = new ThreadListRequestCallback(this, this.userSession);
        // The callback is tied to the fragment, not its view, so it is registered here and removed
        // in onDestroy.
        this.controllers.pendingThreads.addCallback(this.requestCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Below the modal's action bar (RequestsFragment.configureActionBar).
        root.setPadding(0, getResources().getDimensionPixelSize(com.gb.atnfas.R.dimen.action_bar_height), 0, 0);
        RefreshableListView list = new RefreshableListView(inflater.getContext());
        list.setId(android.R.id.list);
        // A height of 0 with weight 1 gives the list all the height the button bar leaves.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(inflater.getContext());
        addButton(bar, R.string.direct_accept_message, new ApproveClickListener(asRequests()));
        addButton(bar, R.string.delete, new DeclineClickListener(asRequests()));
        root.addView(bar);
        // updateSelectionUi checks for null, so it skips the bar until this line has run.
        this.actionBarHost = bar;
        return root;
    }

    private RequestsFragment asRequests() {
        return (RequestsFragment) this;
    }

    private static void addButton(LinearLayout bar, int textRes, View.OnClickListener listener) {
        android.widget.Button button = new android.widget.Button(bar.getContext());
        button.setText(textRes);
        button.setOnClickListener(listener);
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListAdapter(this.adapter);
        // Cached threads appear at once, before the fetch below reports back.
        updateUi(this);
        this.controllers.pendingThreads.fetch(false);
    }

    @Override
    public void onDestroy() {
        // This undoes the addCallback from onCreate, so a finished fragment is no longer called by
        // the shared fetcher.
        this.controllers.pendingThreads.callbacks.remove(this.requestCallback);
        super.onDestroy();
    }

    public final LoadState getLoadState() {
        return this.loadState;
    }

    /** Shows the pending threads that the store holds, with the pending count. */
    public static void updateUi(DirectPendingInboxFragment fragment) {
        DirectThreadStore store = DirectThreadStore.getInstance(fragment.userSession);
        fragment.adapter.setThreads(store.getThreads(true), store.getPendingCount());
        updateSelectionUi(fragment);
    }

    /** The selection bar: shown while threads are selected, usable again once a request ended. */
    public static void updateSelectionUi(DirectPendingInboxFragment fragment) {
        if (fragment.actionBarHost != null) {
            fragment.actionBarHost.setEnabled(true);
            // With two threads selected the bar is VISIBLE; after both are deselected the set is
            // empty and the bar is GONE.
            fragment.actionBarHost.setVisibility(fragment.selectedThreadIds.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public static void onLoadStarted(DirectPendingInboxFragment fragment) {
        // Each new load starts out counted as succeeded.
        fragment.loadState.lastLoadSucceeded = true;
    }

    /** Nothing is left to decide: the screen closes. */
    public static void onAllThreadsHandled(DirectPendingInboxFragment fragment) {
        // The selection and the pending count are cleared before the redraw, so the adapter shows
        // no stale state.
        fragment.selectedThreadIds.clear();
        DirectThreadStore.getInstance(fragment.userSession).resetPendingCount();
        fragment.adapter.notifyDataSetChanged();
        // The back press is posted, not run now, so it happens after the current callback has
        // finished.
        fragment.handler.post(new BackPressedRunnable((RequestsFragment) fragment));
    }

    @Override
    public void bindAvatar(String id, GradientSpinnerState spinnerAvatarParams) {
    }

    @Override
    public boolean hasThreadAt(DirectThread directThread, RectF rectF) {
        return false;
    }

    @Override
    public void highlightRect(RectF rectF) {
    }

    @Override
    public boolean isRecipientSelected(String recipientId) {
        return false;
    }

    /** Opens the request as a thread with its approve / decline bar. */
    @Override
    public void openThread(DirectThread directThread, RectF rectF, SpinnerAvatarListener spinnerAvatarListener) {
        // The thread id comes from the thread's key, and this screen's module name
        // ("direct_requests") is passed on.
        DirectManager.instance.showThread(getActivity(), this, this.userSession, directThread.getThreadKey().threadId, null,
                null, true, false, "pending_inbox", null, getModuleName());
    }

    /** Asks whether to approve or decline this one request. */
    @Override
    public void removeThread(DirectThread directThread) {
        // Approve is listed first and delete second, so the listener gets index 0 or 1 in that
        // order.
        new AlertDialog.Builder(getContext())
                .setItems(new CharSequence[]{getString(R.string.direct_accept_message), getString(R.string.delete)},
                        new RequestActionDialogListener((RequestsFragment) this, directThread))
                .show();
    }

    /** Adds the thread to the selection, or takes it out. */
    @Override
    public void selectThread(int position, DirectThread directThread) {
        String threadId = directThread.getThreadKey().threadId;
        // remove returns true when the id was present, so a first tap on a thread selects it and a
        // second tap deselects it.
        if (!this.selectedThreadIds.remove(threadId)) {
            this.selectedThreadIds.add(threadId);
        }
        updateSelectionUi(this);
    }

    @Override
    public void toggleRecipient(String recipientId) {
    }

    @Override
    public boolean tryMoveThread(DirectThread directThread, RectF rectF) {
        return false;
    }

}
