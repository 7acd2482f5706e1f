// SHELL
package com.bririnix.canvas.core.data.block;

public class Block {
}
