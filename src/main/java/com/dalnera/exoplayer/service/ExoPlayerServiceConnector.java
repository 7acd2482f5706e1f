package com.dalnera.exoplayer.service;

/** SHELL28 */
public class ExoPlayerServiceConnector {
}
