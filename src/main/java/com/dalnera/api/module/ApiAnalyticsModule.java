package com.dalnera.api.module;

// SHELL
public class ApiAnalyticsModule {
}
