package com.dalnera.analytics.enrich;

// SHELL
public class EventEnricher {
}
