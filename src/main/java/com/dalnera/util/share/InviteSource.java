package com.dalnera.util.share;

/** Shell. */
public enum InviteSource {
    OPTIONS;
}
