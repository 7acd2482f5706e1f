// SHELL
package com.bririnix.filterkit.texture;

public class Viewport {
}
