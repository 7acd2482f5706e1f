/*
 * Lists direct threads in a typed list with one row type, binding each row through InboxRowBinder
 * with the star and mute icons off. It also keeps a total thread count apart from the loaded
 * items. setThreads sets that count to at least the list size, and decreaseThreadCount lowers it
 * together with the thread store's pending count. clearThreads resets it to zero.
 */
package com.bririnix.direct.inbox2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.cell.InboxCellCallbacks;
import com.bririnix.direct.inbox.cell.InboxRowBinder;
import com.bririnix.direct.inbox.cell.InboxRowViewHolder;
import com.bririnix.direct.model.DirectThread;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.TypedListAdapter;
import com.dalnera.ui.theme.ThemeUtils;

public final class InboxThreadListAdapter extends TypedListAdapter<DirectThread>
{
    private final Context context;
    private final InboxCellCallbacks callbacks;
    private final boolean showStarIcon;
    private final boolean showMuteIcon;
    public boolean presenceEnabled;
    private final UserSession userSession;
    private final boolean showUnseenDot;
    private final boolean preferFullnames;
    private int threadCount;

    public InboxThreadListAdapter(Context context, UserSession userSession, InboxCellCallbacks cellCallbacks, boolean presenceEnabled)
    {
        super(context);
        this.context = context;
        this.callbacks = cellCallbacks;
        this.showStarIcon = false;
        this.showMuteIcon = false;
        this.presenceEnabled = presenceEnabled;
        this.userSession = userSession;
        // Both theme flags are read once here; the unseen dot defaults to on and full names
        // default to off.
        this.showUnseenDot = ThemeUtils.getBoolean(this.context, R.attr.directInboxUnseenDotEnabled, true);
        this.preferFullnames = ThemeUtils.getBoolean(this.context, R.attr.directPreferFullnames, false);
    }

    @Override
    protected final View createPlaceholderView() { return new View(this.context); }

    @Override
    protected final View newView(Context context, int position, ViewGroup parent) {
        // Only type 0 exists; any other type throws, both here and in bindView.
        switch (getItemViewType(position)) {
            case 0:
                return InboxRowBinder.createView(context, parent);
            default:
                throw new IllegalArgumentException("Unsupported view type");
        }
    }

    @Override
    protected final void bindView(View view, Context context, int position) {
        switch (getItemViewType(position)) {
            case 0:
                // The tag is cast to InboxRowViewHolder, so this relies on the view having been
                // made by InboxRowBinder.createView in newView.
                InboxRowBinder.bind(context, position, (InboxRowViewHolder) view.getTag(), getItem(position), this.callbacks, null, null, false, this.showStarIcon, this.showMuteIcon, true, this.preferFullnames, this.presenceEnabled, this.showUnseenDot, false, true, 0, null, this.userSession);
                break;
            default:
                throw new IllegalArgumentException("Unsupported view type");
        }
    }

    /** The threads shown, and how many there are in all (loaded or not). */
    public final void setThreads(java.util.List<DirectThread> threads, int total) {
        // Math.max keeps the count from falling below what is loaded; for example, a total of 5
        // with 8 threads gives 8.
        this.threadCount = Math.max(total, threads.size());
        setItems(threads);
    }

    public final int getThreadCount() {
        return this.threadCount;
    }

    /** Requests answered: fewer are left, here and in the store's count that the inbox shows. */
    public final void decreaseThreadCount(int count) {
        // Clamped at zero, so taking 3 from 2 leaves 0, yet the store is still decremented by the
        // full count.
        this.threadCount = Math.max(0, this.threadCount - count);
        DirectThreadStore.getInstance(this.userSession).decrementPendingCount(count);
    }

    /** Drops every thread; the list is redrawn by the next setThreads. */
    public final void clearThreads() {
        this.threadCount = 0;
        this.items.clear();
    }

    /**
     * Looks only at loaded items, not at threadCount.
     */
    public final boolean hasItems() {
        return !items.isEmpty();
    }
}
