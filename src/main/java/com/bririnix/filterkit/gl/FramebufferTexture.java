// SHELL
package com.bririnix.filterkit.gl;

public class FramebufferTexture {
}
