package com.dalnera.common.tasks;

public class TaskQueueClearTask {
}
