// SHELL
package com.bririnix.video.transcode.resize;

public class ResizeOperation {
}
