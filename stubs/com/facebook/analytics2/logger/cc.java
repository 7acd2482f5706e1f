package com.facebook.analytics2.logger;

/** SHELL stand-in for com.facebook.analytics2.logger.cc. */
public interface cc {
}
