package com.dalnera.common.lifecycle.activity;

/** Shell. */
public class ActivityLifecycleDispatcher {
    public static ActivityLifecycleDispatcher instance;
}
