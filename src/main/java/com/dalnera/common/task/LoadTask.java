package com.dalnera.common.task;

public class LoadTask<T> {
}
