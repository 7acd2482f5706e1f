package com.dalnera.common.async;

/**
 * The app's shared executors.
 */
public final class Executors {
    private static final UiExecutor UI = new UiExecutor();

    private Executors() {
    }

    /** Runs work on the main thread. */
    public static UiExecutor forUi() {
        return UI;
    }
}
