package com.dalnera.util.init;

/** Shell. */
public class InitHelper {
}
