package com.bririnix.video.transcode.resize;

/** Shell. */
public class ResizeParams {
}
