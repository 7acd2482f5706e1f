// SHELL
package com.bririnix.feed.ui.header;

public class CaptionTextLayout {
}
