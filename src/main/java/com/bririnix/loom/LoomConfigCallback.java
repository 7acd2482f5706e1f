// SHELL
package com.bririnix.loom;

public class LoomConfigCallback {
}
