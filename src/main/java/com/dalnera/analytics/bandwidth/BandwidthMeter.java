package com.dalnera.analytics.bandwidth;

// SHELL
public class BandwidthMeter {
}
