// SHELL
package com.bririnix.loom;

public class LoomManager {
}
