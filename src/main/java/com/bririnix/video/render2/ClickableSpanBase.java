// SHELL
package com.bririnix.video.render2;

public class ClickableSpanBase {
}
