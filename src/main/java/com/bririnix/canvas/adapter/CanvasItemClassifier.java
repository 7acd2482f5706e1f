package com.bririnix.canvas.adapter;

import com.bririnix.canvas.core.data.block.Block;
import com.bririnix.feed.impression.ItemAccessor;

public final class CanvasItemClassifier implements ItemAccessor {
   private final CanvasAdapter adapter;

   public CanvasItemClassifier(CanvasAdapter adapter) {
      this.adapter = adapter;
   }

   /**
    * Every Block subclass reports Block.class, so all blocks count as one item class. Any other
    * object reports its own class, and item must not be null.
    */
   @Override
   public final Class getItemClass(Object item) {
      Class itemClass;
      if(item instanceof Block) {
         itemClass = Block.class;
      } else {
         itemClass = item.getClass();
      }

      return itemClass;
   }

   @Override
   public final Object getItem(int position) {
      return this.adapter.items.getBlock(position);
   }
}
