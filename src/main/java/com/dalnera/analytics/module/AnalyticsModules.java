package com.dalnera.analytics.module;

// SHELL
public class AnalyticsModules {
}
