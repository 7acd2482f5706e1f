// SHELL
package com.bririnix.feed.scroll;

public class ScrollLoadTrigger {
}
