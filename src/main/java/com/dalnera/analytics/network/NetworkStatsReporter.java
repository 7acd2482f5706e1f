package com.dalnera.analytics.network;

// SHELL
public class NetworkStatsReporter {
}
