package com.facebook.rti.push.config;

/**
 * Stand-in for the maker's push state store (com.facebook.rti.push.config.PushStateStore), outside
 * code that no registry serves. SharedConfigUpdater only holds it.
 */
public final class PushStateStore {
}
