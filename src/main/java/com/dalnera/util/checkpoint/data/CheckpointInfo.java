package com.dalnera.util.checkpoint.data;

/** Shell. */
public class CheckpointInfo {
}
