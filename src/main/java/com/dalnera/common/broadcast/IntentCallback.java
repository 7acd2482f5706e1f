package com.dalnera.common.broadcast;

public interface IntentCallback {
}
