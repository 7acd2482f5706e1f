package com.dalnera.util.haptic.feedback;

/** Shell. */
public class Haptics {
}
