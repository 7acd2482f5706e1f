package com.dalnera.business.analytics.bootstrap;

// SHELL
public class BusinessBootstrap {
}
