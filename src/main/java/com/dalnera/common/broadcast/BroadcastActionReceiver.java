package com.dalnera.common.broadcast;

public interface BroadcastActionReceiver {
}
