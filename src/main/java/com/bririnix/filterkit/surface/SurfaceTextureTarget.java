// SHELL
package com.bririnix.filterkit.surface;

public class SurfaceTextureTarget {
}
