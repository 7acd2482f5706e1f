// SHELL
package com.bririnix.video.resize;

public class ResizeOwner {
}
