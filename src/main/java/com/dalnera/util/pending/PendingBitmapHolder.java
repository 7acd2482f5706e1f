package com.dalnera.util.pending;

/** Shell. */
public class PendingBitmapHolder {
}
