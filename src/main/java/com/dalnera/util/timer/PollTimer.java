package com.dalnera.util.timer;

/** Shell. */
public class PollTimer {
}
