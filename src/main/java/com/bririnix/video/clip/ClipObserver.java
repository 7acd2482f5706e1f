package com.bririnix.video.clip;

/** Watches one recorded clip. */
public interface ClipObserver {
    void onClipChanged(Clip clip);

    void onClipStateChanged(Clip clip, int state);
}
