package com.facebook.profilo.logger.api;

/** SHELL stand-in for com.facebook.profilo.logger.api.ProfiloLogger. */
public class ProfiloLogger {
}
