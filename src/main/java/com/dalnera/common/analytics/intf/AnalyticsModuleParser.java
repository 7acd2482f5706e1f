package com.dalnera.common.analytics.intf;

public class AnalyticsModuleParser {
}
