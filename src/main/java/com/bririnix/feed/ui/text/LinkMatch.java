// SHELL
package com.bririnix.feed.ui.text;

public class LinkMatch {
}
