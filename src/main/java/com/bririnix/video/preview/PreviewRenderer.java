// SHELL
package com.bririnix.video.preview;

public class PreviewRenderer {
}
