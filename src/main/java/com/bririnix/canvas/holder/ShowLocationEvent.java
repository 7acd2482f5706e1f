// SHELL
package com.bririnix.canvas.holder;

public class ShowLocationEvent {
}
