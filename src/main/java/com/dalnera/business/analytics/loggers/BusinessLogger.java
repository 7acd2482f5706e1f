package com.dalnera.business.analytics.loggers;

// SHELL
public class BusinessLogger {
}
