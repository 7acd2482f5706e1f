package com.dalnera.business.analytics.flow;

// SHELL
public class BusinessFlowLogger {
}
