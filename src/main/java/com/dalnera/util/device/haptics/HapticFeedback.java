package com.dalnera.util.device.haptics;

/** Shell. */
public class HapticFeedback {
}
