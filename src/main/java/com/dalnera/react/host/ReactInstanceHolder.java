package com.dalnera.react.host;

/** SHELL28 */
public class ReactInstanceHolder {
}
