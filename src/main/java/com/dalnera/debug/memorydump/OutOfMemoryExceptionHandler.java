package com.dalnera.debug.memorydump;

/**
 * On an uncaught OutOfMemoryError, writes a heap dump before the crash goes on to the handler
 * that was installed before this one.
 */
public final class OutOfMemoryExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final MemoryDumpCreator creator;
    private final Thread.UncaughtExceptionHandler previous;

    OutOfMemoryExceptionHandler(MemoryDumpCreator creator, Thread.UncaughtExceptionHandler previous) {
        this.creator = creator;
        this.previous = previous;
    }

    public static void init(MemoryDumpCreator creator) {
        Thread.setDefaultUncaughtExceptionHandler(new OutOfMemoryExceptionHandler(creator, Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        for (Throwable cause = error; cause != null; cause = cause.getCause()) {
            if (cause instanceof OutOfMemoryError) {
                this.creator.dump("oom");
                break;
            }
        }
        if (this.previous != null) {
            this.previous.uncaughtException(thread, error);
        }
    }
}
