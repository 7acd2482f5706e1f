// SHELL
package com.bririnix.video.live.streaming.common;

public class CameraCloseRequestedException extends Exception {
}
