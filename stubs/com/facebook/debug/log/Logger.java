package com.facebook.debug.log;

/** SHELL stand-in for com.facebook.debug.log.Logger. */
public class Logger {
}
