package com.dalnera.common.task;

public interface BackgroundTask {
}
