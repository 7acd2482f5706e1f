// SHELL
package com.bririnix.feed.peek;

public interface CommentAdapterCallback {
}
