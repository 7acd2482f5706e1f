// SHELL
package com.bririnix.filterkit.core;

public class RenderTarget {
}
