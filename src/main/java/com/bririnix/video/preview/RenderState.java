package com.bririnix.video.preview;

/** The states of a preview renderer. */
public enum RenderState {
    INACTIVE, ACTIVE
}
