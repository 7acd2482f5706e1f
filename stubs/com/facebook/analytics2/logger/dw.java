package com.facebook.analytics2.logger;

/** SHELL stand-in for com.facebook.analytics2.logger.dw. */
public class dw {
}
