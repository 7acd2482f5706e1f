package com.dalnera.analytics.background;

// SHELL
public class BackgroundAnalyticsListener {
}
