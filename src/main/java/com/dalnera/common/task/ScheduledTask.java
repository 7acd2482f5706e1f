package com.dalnera.common.task;

public class ScheduledTask<T> {
}
