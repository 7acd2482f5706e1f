// SHELL
package com.bririnix.video.renderer;

public class PreviewRenderer {
}
