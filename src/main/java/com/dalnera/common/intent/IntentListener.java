package com.dalnera.common.intent;

/** Shell. */
public interface IntentListener {
}
