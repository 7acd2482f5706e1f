// SHELL
package com.bririnix.igrtc.codec;

public class VideoTrackAddedTask {
}
