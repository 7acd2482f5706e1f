package com.dalnera.util.time;

/** Shell. */
public class TimeAgoFormatter {
}
