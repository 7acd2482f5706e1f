package com.dalnera.util.checkpoint.intf;

/** Shell. */
public class CheckpointHandler {
}
