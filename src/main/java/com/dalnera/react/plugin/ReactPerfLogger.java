package com.dalnera.react.plugin;

/** SHELL28 */
public class ReactPerfLogger {
}
