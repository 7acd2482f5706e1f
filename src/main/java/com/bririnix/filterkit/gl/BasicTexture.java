package com.bririnix.filterkit.gl;

import com.bririnix.filterkit.texture.Texture;

/**
 * A 2D texture made elsewhere (a decoded JPEG uploaded by JpegBridge), known by id and size.
 */
public class BasicTexture extends Texture {
    public BasicTexture(int id, int width, int height) {
        super(id, width, height);
    }
}
