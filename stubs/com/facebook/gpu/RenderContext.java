package com.facebook.gpu;

/**
 * Stand-in for the GPU library's render context (com.facebook.gpu.RenderContext), outside code that
 * no registry serves: the renderer hands it to its frame processors when it is made and released.
 * No GPU renderer is rebuilt here, so it is only handed on.
 */
public interface RenderContext {
}
