// SHELL
package com.bririnix.filterkit.filter;

public class TextureAsset {
}
