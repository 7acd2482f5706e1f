// SHELL
package com.bririnix.feed.carousel;

public class LinkPreviewState {
}
