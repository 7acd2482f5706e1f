package com.dalnera.business.analytics.logging;

// SHELL
public class BusinessTracker {
}
