/*
 * Builds a ComposedSection from an ActionBlock by filling a SectionDraft with its actions, its
 * action, its block id as cursor and the given id; only BUTTON blocks pass their style along.
 * Blocks that are not ActionBlocks, or whose actions pass the o.a check, give null, which callers
 * must handle.
 */
package com.bririnix.canvas.converter;

import com.facebook.s.o;
import com.bririnix.canvas.core.data.block.ActionBlock;
import com.bririnix.canvas.core.data.block.ActionSource;
import com.bririnix.canvas.core.data.block.Block;
import com.bririnix.canvas.core.data.block.type.BlockType;
import com.bririnix.canvas.section.ComposedSection;
import com.bririnix.canvas.section.SectionDraft;

public final class CanvasBlockConverter {
   public static ComposedSection convert(Block block, String id) {
      ComposedSection section;
      if(block instanceof ActionBlock && !o.a(((ActionBlock)block).getActions())) {
         SectionDraft draft = new SectionDraft();
         draft.items = ((ActionBlock)block).getActions();
         // An ActionBlock reaching this line must also implement ActionSource, or the cast throws.
         draft.action = ((ActionSource)block).getAction();
         draft.cursor = block.getId();
         draft.id = id;
         if(block.getType() == BlockType.BUTTON) {
            draft.style = block.getStyle();
         }

         section = new ComposedSection(draft);
      } else {
         section = null;
      }

      return section;
   }
}
