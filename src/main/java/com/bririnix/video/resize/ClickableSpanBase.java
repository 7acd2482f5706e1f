// SHELL
package com.bririnix.video.resize;

public class ClickableSpanBase {
}
