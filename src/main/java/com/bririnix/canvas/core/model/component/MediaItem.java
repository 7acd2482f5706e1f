package com.bririnix.canvas.core.model.component;

/** Shell. */
public class MediaItem {
}
