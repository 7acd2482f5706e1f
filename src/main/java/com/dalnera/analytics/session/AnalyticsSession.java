package com.dalnera.analytics.session;

public class AnalyticsSession {
}
