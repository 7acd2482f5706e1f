/*
 * Keeps its own copy of a thread list and shows one row per thread through ThreadListRowAdapter,
 * passing the shared visible flag as each row's state. Setting the threads or the visibility
 * rebuilds every row.
 */
package com.bririnix.direct.inbox2;

import android.content.Context;

import com.bririnix.direct.fragment.share.DirectShareFragment;
import com.bririnix.direct.model.DirectThread;
import com.dalnera.common.adapter.SectionedAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ThreadListAdapter extends SectionedAdapter {
    private final ThreadListRowAdapter rowAdapter;
    private boolean visible = true;
    private final List<DirectThread> threads = new ArrayList();

    public ThreadListAdapter(Context context, DirectShareFragment fragment) {
        this.rowAdapter = new ThreadListRowAdapter(context, fragment);
        init(this.rowAdapter);
    }

    public final void setThreads(List<DirectThread> threads) {
        // The references are copied into this adapter's own list, so later changes to the caller's
        // list show only after another setThreads.
        this.threads.clear();
        this.threads.addAll(threads);
        rebuild();
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
        rebuild();
    }

    private void rebuild() {
        clear();
        for (DirectThread thread : this.threads) {
            addModelWithState(thread, Boolean.valueOf(this.visible), this.rowAdapter);
        }
        updateListView();
    }
}
