/*
 * Extends the base style builder with one more color, parsed from a string into sourceId, and
 * builds a ButtonStyle that carries it after the base fields. Parsing happens in the constructor,
 * after all base fields are set.
 */
package com.bririnix.canvas.builder;

import com.bririnix.canvas.core.data.style.BlockStyle;
import com.bririnix.canvas.core.data.style.ButtonStyle;
import com.bririnix.canvas.core.util.ColorUtil;
import com.dalnera.graphql.facebook.CanvasStyleModel;
import com.dalnera.graphql.facebook.enums.CanvasStyleAttribute;

import java.util.List;

public final class CanvasBuilderWithId extends BaseCanvasBuilder {
   protected int sourceId = 0;

   public CanvasBuilderWithId(CanvasStyleModel style, List<CanvasStyleAttribute> attributes, String color) {
      super(style, attributes);
      this.sourceId = ColorUtil.parseColor(color);
   }

   @Override
   public final BlockStyle build() {
      return new ButtonStyle(this.padding, this.alignment, this.items, this.backgroundColor, this.sourceId);
   }
}
