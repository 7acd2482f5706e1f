// SHELL
package com.bririnix.video.filter;

public class VideoFilterFactory {
}
