// SHELL
package com.bririnix.tooltip;

public class Positioner {
}
