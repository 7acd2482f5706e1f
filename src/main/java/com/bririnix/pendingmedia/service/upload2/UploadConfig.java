package com.bririnix.pendingmedia.service.upload2;

import com.dalnera.common.executor.task.TaskExecutor;

/**
 * Carries the executor that VideoUploader hands to VideoUploadJob.
 */
public class UploadConfig {

  private static final Class<?> TAG = UploadConfig.class;

  public final TaskExecutor executor;

  public UploadConfig(TaskExecutor executorService) {
    executor = executorService;
  }
}
