package com.facebook.cameracore.mediapipeline.render;

/**
 * Stand-in for an overlay drawn over an input's frames (com.facebook.cameracore.mediapipeline.render.MentionSpan),
 * outside code that no registry serves. No renderer is rebuilt, so the input renderer only keeps it
 * (message 23).
 */
public interface MentionSpan {
}
