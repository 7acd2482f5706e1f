package com.dalnera.model.direct.pending;

/** Shell. */
public class PendingShareTarget {
}
