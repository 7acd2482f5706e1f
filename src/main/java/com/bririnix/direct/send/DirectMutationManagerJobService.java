/*
 * Gives the job service base a DirectMutationJob, created on the first request and then reused.
 */
package com.bririnix.direct.send;

import com.facebook.common.jobs.compat.JobServiceBase;
import com.facebook.common.jobs.compat.JobTask;

public class DirectMutationManagerJobService extends JobServiceBase {

  private JobTask job;

  @Override
  protected final JobTask getJob() {
    if (this.job == null) {
      this.job = new DirectMutationJob();
    }
    return this.job;
  }

}
