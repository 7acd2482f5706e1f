package com.dalnera.analytics.modifier;

// SHELL
public interface AnalyticsModifier {
}
