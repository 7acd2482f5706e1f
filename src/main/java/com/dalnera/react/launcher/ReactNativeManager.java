package com.dalnera.react.launcher;

/** SHELL28 */
public class ReactNativeManager {
}
