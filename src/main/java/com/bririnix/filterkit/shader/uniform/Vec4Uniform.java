// SHELL
package com.bririnix.filterkit.shader.uniform;

public class Vec4Uniform {
}
