package com.bririnix.direct.fragment.thread;

import android.view.View;

import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.ui.DirectItemContext;

/**
 * State of the thread header: its mode, the thread it names, and its views (itemContext.rootView is
 * the approve / decline bar of a pending request, itemContext.titleView the title).
 */
public final class ThreadHeaderHelper {
    public ThreadViewMode viewMode = ThreadViewMode.THREAD;
    public final DirectItemContext itemContext;
    public DirectThread thread;

    public ThreadHeaderHelper(DirectItemContext itemContext) {
        this.itemContext = itemContext;
    }

    /** Shows the title of the thread and the request bar only in PENDING mode. */
    public static void refresh(ThreadHeaderHelper helper) {
        DirectItemContext context = helper.itemContext;
        if (context.titleView != null && helper.thread != null) {
            String title = helper.thread.getThreadTitle();
            if (title == null && !helper.thread.getRecipients().isEmpty()) {
                title = helper.thread.getRecipients().get(0).username;
            }
            context.titleView.setText(title);
        }
        if (context.rootView != null) {
            context.rootView.setVisibility(helper.viewMode == ThreadViewMode.PENDING ? View.VISIBLE : View.GONE);
        }
    }
}
