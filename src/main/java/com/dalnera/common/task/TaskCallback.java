package com.dalnera.common.task;

public abstract class TaskCallback {
}
