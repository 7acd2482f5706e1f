// SHELL
package com.bririnix.video.transcode.progress;

public interface VideoProgressListener {
}
