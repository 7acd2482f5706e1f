package com.dalnera.analytics.events.navigation;

// SHELL
public class NavAnalytics {
}
