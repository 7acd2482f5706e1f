// SHELL
package com.bririnix.video.live.capture;

public class LiveCaptureController {
}
