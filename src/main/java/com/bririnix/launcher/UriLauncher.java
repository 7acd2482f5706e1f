// SHELL
package com.bririnix.launcher;

public class UriLauncher {
}
