package com.dalnera.common.task;

public class TaskScheduler {
}
