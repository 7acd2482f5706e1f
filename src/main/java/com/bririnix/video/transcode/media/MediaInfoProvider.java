// SHELL
package com.bririnix.video.transcode.media;

public class MediaInfoProvider {
}
