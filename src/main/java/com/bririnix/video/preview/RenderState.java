// SHELL
package com.bririnix.video.preview;

public enum RenderState {
}
