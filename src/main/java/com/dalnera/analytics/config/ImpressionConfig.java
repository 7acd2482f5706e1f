package com.dalnera.analytics.config;

// SHELL
public class ImpressionConfig {
}
