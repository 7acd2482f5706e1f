/*
 * Detaches a job from its manager without calling the job's callback: removes its handle, clears
 * isJobPending and drops the manager link; a job with no manager is left as is.
 */
package com.bririnix.direct.send;

final class UnregisterJobTask implements Runnable {
    final DirectMutationJob job;

    UnregisterJobTask(DirectMutationJob directMutationJob) {
        this.job = directMutationJob;
    }

    @Override
    public final void run() {
        if (this.job.manager != null) {
            this.job.manager.jobs.remove(this.job.handle);
            this.job.manager.jobScheduler.isJobPending = false;
            this.job.manager = null;
        }
    }
}
