// SHELL
package com.bririnix.igrtc.webrtc;

public class AudioTrackErrorReporter {
}
