/*
 * Attaches a started DirectMutationJob to its session's manager in the background. It marks a job
 * as pending, adds the job's handle to jobs and asks for an immediate pass. If no pass could be
 * posted, because a send is running, a pass is already scheduled or there is no network, the job
 * is released at once with true.
 */
package com.bririnix.direct.send;

import java.util.ArrayList;

import com.dalnera.service.session.UserSession;

final class RegisterJobTask implements Runnable {
    final DirectMutationJob job;
    final UserSession userSession;

    RegisterJobTask(DirectMutationJob directMutationJob, UserSession session) {
        this.job = directMutationJob;
        this.userSession = session;
    }

    @Override
    public final void run() {
        this.job.manager = DirectMutationManager.forSession(this.userSession);
        this.job.manager.jobScheduler.isJobPending = true;
        ((ArrayList) this.job.manager.jobs).add((Object) this.job.handle);
        if (!this.job.manager.postProcessDelayed(0)) {
            DirectMutationJob.release(this.job, true);
        }
    }
}
