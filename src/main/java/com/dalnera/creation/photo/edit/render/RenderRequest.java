package com.dalnera.creation.photo.edit.render;

/**
 * One output asked of a render: where it goes (target) and the file it is written to.
 */
public class RenderRequest {
    public final RenderTarget target;
    public String outputPath;

    public RenderRequest(RenderTarget target, String outputPath) {
        this.target = target;
        this.outputPath = outputPath;
    }
}
