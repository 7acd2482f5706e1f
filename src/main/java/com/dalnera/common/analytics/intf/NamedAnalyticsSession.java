package com.dalnera.common.analytics.intf;

public class NamedAnalyticsSession {
}
