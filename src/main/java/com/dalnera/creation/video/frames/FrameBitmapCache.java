// SHELL
package com.dalnera.creation.video.frames;

public class FrameBitmapCache {
}
