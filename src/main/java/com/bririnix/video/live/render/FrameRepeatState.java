// SHELL
package com.bririnix.video.live.render;

public class FrameRepeatState {
}
