package com.dalnera.common.app;

/** SHELL28 */
public class AppState {
}
