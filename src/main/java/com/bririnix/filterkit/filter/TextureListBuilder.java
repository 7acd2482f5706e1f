/*
 * Mutable holder for a shader definition and its texture list; `addTexture` appends in order and
 * returns itself for chaining.
 */
package com.bririnix.filterkit.filter;

import java.util.LinkedList;
import java.util.List;

final class TextureListBuilder {
  int id;
  String label;
  int version;
  int flags;
  String vertexShader;
  String fragmentShader;
  List<TextureAsset> textures = new LinkedList<TextureAsset>();
  
  public final TextureListBuilder addTexture(String type, String path) {
    this.textures.add(new TextureAsset(type, path));
    return this;
  }
}
