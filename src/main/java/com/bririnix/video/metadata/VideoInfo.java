// SHELL
package com.bririnix.video.metadata;

public class VideoInfo {
}
