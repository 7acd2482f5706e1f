package com.dalnera.util.checkpointplugin;

/** Shell. */
public class CheckpointPlugin {
}
