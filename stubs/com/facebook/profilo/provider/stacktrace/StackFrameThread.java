package com.facebook.profilo.provider.stacktrace;

/** SHELL stand-in for com.facebook.profilo.provider.stacktrace.StackFrameThread. */
public class StackFrameThread {
}
