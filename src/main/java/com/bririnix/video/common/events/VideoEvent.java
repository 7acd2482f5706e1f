// SHELL
package com.bririnix.video.common.events;

public class VideoEvent {
}
