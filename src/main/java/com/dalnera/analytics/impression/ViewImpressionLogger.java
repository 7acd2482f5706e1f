package com.dalnera.analytics.impression;

// SHELL
public class ViewImpressionLogger {
}
