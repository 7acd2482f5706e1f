package com.dalnera.business.analytics.events;

// SHELL
public enum BusinessAnalyticsComponent {
}
