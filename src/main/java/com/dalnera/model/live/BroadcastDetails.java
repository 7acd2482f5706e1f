package com.dalnera.model.live;

/**
 * The details of a live broadcast that a status request returns.
 */
public class BroadcastDetails {
}
