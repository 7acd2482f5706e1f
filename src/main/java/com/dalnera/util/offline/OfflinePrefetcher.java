package com.dalnera.util.offline;

/** Shell. */
public class OfflinePrefetcher {
}
