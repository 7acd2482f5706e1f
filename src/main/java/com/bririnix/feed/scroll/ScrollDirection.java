// SHELL
package com.bririnix.feed.scroll;

public enum ScrollDirection {
}
