package com.bririnix.pendingmedia.model;

/** The video bitrate before and after the client rendered it, reported with the upload. */
public class BitrateInfo {
    public int beforeRenderBitrate;
    public int afterRenderBitrate;
}
