package com.dalnera.preferences.user.gate;

/** SHELL28 */
public class XpostGate {
}
