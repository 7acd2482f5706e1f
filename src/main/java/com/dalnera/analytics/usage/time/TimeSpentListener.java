package com.dalnera.analytics.usage.time;

// SHELL
public class TimeSpentListener {
}
