// SHELL
package com.bririnix.video.transcode.track;

public class TrackInfo {
}
