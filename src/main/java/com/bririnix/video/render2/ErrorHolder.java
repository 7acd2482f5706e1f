package com.bririnix.video.render2;

/** Holds the first error of a final render, read back once the render is over. */
public class ErrorHolder {
    public volatile Exception error;
}
