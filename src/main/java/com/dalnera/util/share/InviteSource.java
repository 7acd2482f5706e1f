package com.dalnera.util.share;

/**
 * Where an invitation to the app was sent from.
 */
public enum InviteSource {
    OPTIONS
}
