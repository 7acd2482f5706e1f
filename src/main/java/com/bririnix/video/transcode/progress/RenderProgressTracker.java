// SHELL
package com.bririnix.video.transcode.progress;

public class RenderProgressTracker {
}
