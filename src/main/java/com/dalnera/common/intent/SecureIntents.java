package com.dalnera.common.intent;

/** Shell. */
public class SecureIntents {
}
