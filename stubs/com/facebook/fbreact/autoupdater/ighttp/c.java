package com.facebook.fbreact.autoupdater.ighttp;

/**
 * Stand-in for the holder of the React Native bundle updater (com.facebook.fbreact.autoupdater.ighttp.c),
 * outside code that no registry serves: a is the updater once one has been set up, so it is set up
 * only once per process.
 */
public final class c {
    public static volatile a a;

    private c() {
    }
}
