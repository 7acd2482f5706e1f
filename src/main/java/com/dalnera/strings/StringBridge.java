package com.dalnera.strings;

/** SHELL28 */
public class StringBridge {
}
