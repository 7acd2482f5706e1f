package com.facebook.profilo.provider.systemcounters;

/** SHELL stand-in for com.facebook.profilo.provider.systemcounters.SystemCounterThread. */
public class SystemCounterThread {
}
