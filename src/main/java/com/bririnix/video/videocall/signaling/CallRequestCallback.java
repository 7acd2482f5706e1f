// SHELL
package com.bririnix.video.videocall.signaling;

public class CallRequestCallback {
}
