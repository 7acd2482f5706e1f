package com.dalnera.analytics.decorator;

// SHELL
public interface AnalyticsEventDecorator {
}
