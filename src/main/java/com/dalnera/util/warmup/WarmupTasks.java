package com.dalnera.util.warmup;

/** Shell. */
public class WarmupTasks {
}
