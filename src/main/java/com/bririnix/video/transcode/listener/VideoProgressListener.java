// SHELL
package com.bririnix.video.transcode.listener;

public interface VideoProgressListener {
}
