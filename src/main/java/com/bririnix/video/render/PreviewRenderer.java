// SHELL
package com.bririnix.video.render;

public class PreviewRenderer {
}
