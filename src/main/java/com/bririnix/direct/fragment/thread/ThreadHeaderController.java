package com.bririnix.direct.fragment.thread;

import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.ui.DirectItemContext;

/**
 * Keeps the thread header in step with the thread: its title and, for a pending request, the
 * approve / decline bar.
 */
public final class ThreadHeaderController {
    public final ThreadHeaderHelper helper;

    public ThreadHeaderController(DirectItemContext itemContext, boolean pending) {
        this.helper = new ThreadHeaderHelper(itemContext);
        this.helper.viewMode = pending ? ThreadViewMode.PENDING : ThreadViewMode.THREAD;
    }

    public void bind(DirectThread thread) {
        this.helper.thread = thread;
        ThreadHeaderHelper.refresh(this.helper);
    }
}
