package com.dalnera.business.ads.logging;

// SHELL
public class AdInvalidationLogger {
}
