package com.dalnera.common.scheduler;

public class TaskRunner {
}
