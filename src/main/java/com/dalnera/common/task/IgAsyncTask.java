package com.dalnera.common.task;

public abstract class IgAsyncTask<A,B,C> {
}
