// SHELL
package com.bririnix.feed.autoplay.icon;

public class PrefetchDelegate {
}
