package com.dalnera.analytics.events;

public class AnalyticsEvent {
}
