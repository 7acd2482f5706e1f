// SHELL
package com.bririnix.feed.rows.carousel;

public class CollectionRowHolder {
}
