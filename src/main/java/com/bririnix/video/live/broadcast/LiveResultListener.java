// SHELL
package com.bririnix.video.live.broadcast;

public class LiveResultListener {
}
