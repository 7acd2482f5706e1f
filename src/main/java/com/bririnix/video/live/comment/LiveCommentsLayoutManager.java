// SHELL
package com.bririnix.video.live.comment;

public class LiveCommentsLayoutManager {
}
