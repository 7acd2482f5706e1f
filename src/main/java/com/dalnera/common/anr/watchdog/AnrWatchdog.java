package com.dalnera.common.anr.watchdog;

public class AnrWatchdog {
}
