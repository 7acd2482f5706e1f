/*
 * Job that attaches itself to its session's DirectMutationManager when started and detaches again
 * when it ends. The callback-taking a stores the callback and hands registration to
 * RegisterJobTask on the background executor. release detaches the job, clears the pending flag
 * and reports the outcome through the stored callback. The no-argument a posts an
 * UnregisterJobTask, which detaches the job without calling back.
 */
package com.bririnix.direct.send;

import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.service.session.SessionScoped;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;

@SessionScoped
public final class DirectMutationJob extends com.facebook.common.jobs.compat.JobTask {
    /**
     * Set only while the job is started; release calls it once and then clears it, so a second
     * release reaches no caller.
     */
    private com.facebook.common.r.a.h callback;
    DirectMutationManager manager;
    final JobHandle handle = new JobHandle(this);

    @Override
    public final boolean a() {
        BackgroundExecutor.post(new UnregisterJobTask(this));
        return true;
    }

    public static void release(DirectMutationJob job, boolean success) {
        Boolean.valueOf(success);
        if (job.manager != null) {
            job.manager.jobs.remove(job.handle);
            job.manager.jobScheduler.isJobPending = false;
            job.manager = null;
        }
        if (job.callback != null) {
            job.callback.a(success);
            job.callback = null;
        }
    }

    @Override
    public final boolean a(com.facebook.common.r.a.h callback) {
        boolean started = true;
        // When no one is logged in, nothing is stored or posted and false is returned.
        if (UserSessionManager.instance.isLoggedIn()) {
            UserSession userSession = UserSessionProvider.getUserSession(this);
            this.callback = callback;
            BackgroundExecutor.execute(new RegisterJobTask(this, userSession));
        } else {
            started = false;
        }
        return started;
    }
}
