// SHELL
package com.bririnix.feed.collection;

public abstract class MediaCollection {
}
