// SHELL
package com.bririnix.filterkit.shader.uniform;

public class FloatUniform {
}
