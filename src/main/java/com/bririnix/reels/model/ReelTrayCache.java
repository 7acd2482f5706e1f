package com.bririnix.reels.model;

/**
 * The process-wide holder of a reel tray that outlives a session (the tray itself is kept per
 * session by ReelCache). Its single instance is dropped at logout or account switch, so that the
 * next user starts without it.
 */
public final class ReelTrayCache {
    public static ReelTrayCache instance;
}
