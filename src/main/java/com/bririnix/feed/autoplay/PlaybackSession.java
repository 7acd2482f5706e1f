// SHELL
package com.bririnix.feed.autoplay;

/** One started feed video. */
public final class PlaybackSession {
}
