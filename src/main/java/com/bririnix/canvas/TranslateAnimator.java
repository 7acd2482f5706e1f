// SHELL
package com.bririnix.canvas;

public class TranslateAnimator {
}
