// SHELL
package com.bririnix.filterkit.filter;

public class OverlayObscureFilter {
}
