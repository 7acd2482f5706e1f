package com.dalnera.common.util.executor;

import java.util.concurrent.Executor;

/**
 * What a {@link SerialExecutor} is made from: its config, the executor whose threads run its
 * tasks, and a name that the running thread carries while one of its tasks runs.
 */
public final class SerialExecutorBuilder {
    public final ExecutorConfig config;
    public final Executor executor;
    public String name = "SerialExecutor";

    public SerialExecutorBuilder(ExecutorConfig config, Executor executor) {
        this.config = config;
        this.executor = executor;
    }
}
