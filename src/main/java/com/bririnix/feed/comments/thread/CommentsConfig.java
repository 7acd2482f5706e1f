// SHELL
package com.bririnix.feed.comments.thread;

public class CommentsConfig {
}
