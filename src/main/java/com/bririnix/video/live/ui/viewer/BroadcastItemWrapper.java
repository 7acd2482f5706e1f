// SHELL
package com.bririnix.video.live.ui.viewer;

public class BroadcastItemWrapper {
}
