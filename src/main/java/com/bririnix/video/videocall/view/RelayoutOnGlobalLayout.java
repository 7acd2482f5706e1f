// SHELL
package com.bririnix.video.videocall.view;

public class RelayoutOnGlobalLayout {
}
