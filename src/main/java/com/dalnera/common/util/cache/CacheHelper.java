package com.dalnera.common.util.cache;

/**
 * The cache helper that a store is handed when it is built (QuickExperimentStore keeps one). The
 * stores only hold it and call nothing on it, so it has no members of its own yet.
 */
public final class CacheHelper {
}
