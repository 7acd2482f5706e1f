package com.dalnera.common.broadcast;

public interface BroadcastListener {
}
