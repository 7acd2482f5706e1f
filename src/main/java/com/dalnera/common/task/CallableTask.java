package com.dalnera.common.task;

public abstract class CallableTask<T> {
}
