package com.dalnera.debug.log;

/** SHELL28 */
public class DLog {
}
