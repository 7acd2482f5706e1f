package com.dalnera.common.broadcast;

public interface BroadcastCallback {
}
