// SHELL
package com.bririnix.video.live.api;

public class LiveLikeInfo {
}
