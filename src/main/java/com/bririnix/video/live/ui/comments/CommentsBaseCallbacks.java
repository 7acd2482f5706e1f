// SHELL
package com.bririnix.video.live.ui.comments;

public class CommentsBaseCallbacks {
}
