// SHELL
package com.bririnix.filterkit.shader;

public class TextureWrap {
}
