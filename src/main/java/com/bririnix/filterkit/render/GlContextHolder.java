// SHELL
package com.bririnix.filterkit.render;

public class GlContextHolder {
}
