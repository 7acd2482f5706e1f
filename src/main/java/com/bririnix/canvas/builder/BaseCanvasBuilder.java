/*
 * Turns a CanvasStyleModel and a list of style attributes into a BlockStyle. The constructor
 * starts from default padding, LEFT alignment, an empty attribute list and background color -1,
 * then overrides each field the model supplies. build only packages those fields, so a subclass
 * can reuse the parsed values and return a different style type.
 */
package com.bririnix.canvas.builder;

import android.text.TextUtils;

import com.facebook.s.o;
import com.bririnix.canvas.core.data.style.Alignment;
import com.bririnix.canvas.core.data.style.BlockStyle;
import com.bririnix.canvas.core.data.style.Dimension;
import com.bririnix.canvas.core.data.style.Padding;
import com.bririnix.canvas.core.data.style.StyleAttribute;
import com.bririnix.canvas.core.util.ColorUtil;
import com.dalnera.graphql.facebook.CanvasStyleModel;
import com.dalnera.graphql.facebook.enums.CanvasStyleAttribute;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseCanvasBuilder {
   protected List<StyleAttribute> items;
   protected int backgroundColor;
   protected Padding padding;
   protected Alignment alignment;

   public BaseCanvasBuilder(CanvasStyleModel style, List<CanvasStyleAttribute> attributes) {
      this.padding = Padding.DEFAULT;
      this.alignment = Alignment.LEFT;
      this.items = new ArrayList<>();
      // Stays -1 when the model is null or its background color string is empty.
      this.backgroundColor = -1;
      if(style != null) {
         if(!TextUtils.isEmpty(style.backgroundColor)) {
            this.backgroundColor = ColorUtil.parseColor(style.backgroundColor);
         }

         if(style.alignment != null) {
            // An alignment value other than the three handled leaves LEFT in place.
            switch(style.alignment) {
            case CENTER:
               this.alignment = Alignment.CENTER;
               break;
            case LEFT:
               this.alignment = Alignment.LEFT;
               break;
            case RIGHT:
               this.alignment = Alignment.RIGHT;
            }
         }

         // Each side starts from the default padding and is replaced only when its string is
         // non-empty. For example, topPadding "8" gives Dimension.of(8.0f) on top while the other
         // three sides stay default. A non-numeric string makes Float.valueOf throw
         // NumberFormatException.
         Dimension top = this.padding.top;
         Dimension bottom = this.padding.bottom;
         Dimension left = this.padding.left;
         Dimension right = this.padding.right;
         if(!TextUtils.isEmpty(style.topPadding)) {
            top = Dimension.of(Float.valueOf(style.topPadding).floatValue());
         }

         if(!TextUtils.isEmpty(style.bottomPadding)) {
            bottom = Dimension.of(Float.valueOf(style.bottomPadding).floatValue());
         }

         if(!TextUtils.isEmpty(style.leftPadding)) {
            left = Dimension.of(Float.valueOf(style.leftPadding).floatValue());
         }

         if(!TextUtils.isEmpty(style.rightPadding)) {
            right = Dimension.of(Float.valueOf(style.rightPadding).floatValue());
         }

         this.padding = new Padding(left, top, right, bottom);
      }

      // Each attribute is converted through its toString name by StyleAttribute.fromString,
      // keeping list order and any duplicates.
      if(!o.a(attributes)) {
         Iterator<CanvasStyleAttribute> iterator = attributes.iterator();

         while(iterator.hasNext()) {
            CanvasStyleAttribute attribute = iterator.next();
            this.items.add(StyleAttribute.fromString(attribute.toString()));
         }
      }

   }

   public BlockStyle build() {
      return new BlockStyle(this.padding, this.alignment, this.items, this.backgroundColor);
   }
}
