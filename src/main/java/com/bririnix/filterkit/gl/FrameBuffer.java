// SHELL
package com.bririnix.filterkit.gl;

public class FrameBuffer {
}
