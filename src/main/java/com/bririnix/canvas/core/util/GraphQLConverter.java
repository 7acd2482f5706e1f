// SHELL
package com.bririnix.canvas.core.util;

public class GraphQLConverter {
}
