package com.facebook.analytics2.logger;

/** SHELL stand-in for com.facebook.analytics2.logger.cv. */
public class cv {
}
