/*
 * Holds the task scheduler that VideoUploader passes to each VideoUploadJob it starts.
 */
package com.bririnix.pendingmedia.service.upload2;

import com.dalnera.common.task.TaskScheduler;

public class UploadConfig {

  private static final Class<?> TAG = UploadConfig.class;

  public final TaskScheduler executor;

  public UploadConfig(TaskScheduler executorService) {
    executor = executorService;
  }
}
