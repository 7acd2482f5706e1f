// SHELL
package com.bririnix.camera.effect.encoding;

public class ClickableSpanBase {
}
