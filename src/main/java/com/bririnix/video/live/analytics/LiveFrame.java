// SHELL
package com.bririnix.video.live.analytics;

public class LiveFrame {
}
