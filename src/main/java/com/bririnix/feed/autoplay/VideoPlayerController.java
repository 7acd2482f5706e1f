// SHELL
package com.bririnix.feed.autoplay;

/** The feed's video player. */
public final class VideoPlayerController {
}
