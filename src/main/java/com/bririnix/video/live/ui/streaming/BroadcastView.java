// SHELL
package com.bririnix.video.live.ui.streaming;

public class BroadcastView {
}
