/*
 * Pushes a fresh activity status for the controller's user only when the controller has both a
 * thread and a user id; otherwise the run does nothing.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.direct.model.ActivityStatus;

final class ThreadLoadRunnable implements Runnable
{
    final ThreadMenuController owner;

    ThreadLoadRunnable(ThreadMenuController threadMenuController)
    {
        this.owner = threadMenuController;
    }

    @Override
    public void run()
    {
        if (this.owner.thread != null && this.owner.userId != null)
        {
            final ActivityStatus activityStatus = new ActivityStatus(this.owner.userId);
            this.owner.updateActivityStatus(activityStatus);
        }
    }
}
