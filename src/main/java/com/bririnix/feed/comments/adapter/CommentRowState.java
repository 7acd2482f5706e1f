/*
 * Per-comment row state kept across view recycling; getView reads its flags and updates
 * backgroundState and animateOnBind.
 */
package com.bririnix.feed.comments.adapter;

import com.dalnera.ui.widget.bouncyufibutton.BouncyUfiState;

public final class CommentRowState {
   public int backgroundState;
   public boolean animateOnBind = false;
   final BouncyUfiState bouncyState = new BouncyUfiState();
   boolean dividerVisible;
   boolean highlighted;
   boolean selected;
   boolean showReply;
}
