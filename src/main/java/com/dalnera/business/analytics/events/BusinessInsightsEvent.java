package com.dalnera.business.analytics.events;

// SHELL
public class BusinessInsightsEvent {
}
