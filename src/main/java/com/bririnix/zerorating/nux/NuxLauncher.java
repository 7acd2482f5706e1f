// SHELL
package com.bririnix.zerorating.nux;

public class NuxLauncher {
}
