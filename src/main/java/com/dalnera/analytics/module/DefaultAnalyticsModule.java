package com.dalnera.analytics.module;

// SHELL
public class DefaultAnalyticsModule {
}
