/*
 * Gives the task service base a DirectMutationJob, creating it on the first request and reusing it
 * afterwards.
 */
package com.bririnix.direct.send;

import com.facebook.common.jobs.compat.GcmTaskServiceBase;
import com.facebook.common.jobs.compat.JobTask;

public class DirectMutationManagerGcmTaskService extends GcmTaskServiceBase {

  private JobTask job;

  @Override
  protected final JobTask getJob() {
    if (this.job == null) {
      this.job = new DirectMutationJob();
    }
    return this.job;
  }

}
