package com.dalnera.experiments;

/**
 * Who an experiment universe is assigned by: the device (GLOBAL, before and across logins) or the
 * logged-in user (LIMITED). Each scope has its own QuickExperimentSession.
 */
public final class Scope {
    public static final int GLOBAL = 0;
    public static final int LIMITED = 1;

    private Scope() {
    }
}
