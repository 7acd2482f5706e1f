package com.dalnera.util;

/** Shell. */
public class BackoffCounter {
}
