package com.dalnera.business.conversion.logging;

// SHELL
public class BusinessAnalytics {
}
