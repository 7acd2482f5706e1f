// SHELL
package com.bririnix.video.videocall.stats;

public class CallSource {
}
