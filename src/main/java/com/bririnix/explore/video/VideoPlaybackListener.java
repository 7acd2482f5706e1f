// SHELL
package com.bririnix.explore.video;

public interface VideoPlaybackListener {
}
