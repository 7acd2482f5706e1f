// SHELL
package com.bririnix.video.live.ui.viewer;

public enum ViewerState {
}
