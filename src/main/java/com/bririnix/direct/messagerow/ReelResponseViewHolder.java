/*
 * A variant of the live-video reply row that the adapter creates for view type 32. It reuses the
 * parent's binding, turns on only one dashed edge of the share container, and supplies its own
 * layout and recipient line.
 */
package com.bririnix.direct.messagerow;

import android.text.SpannableString;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.dalnera.service.session.UserSession;

public final class ReelResponseViewHolder extends DirectLiveVideoReplyViewHolder {
   public ReelResponseViewHolder(View view, DirectItemListener listener, UserSession userSession) {
      super(view, listener, userSession);
      this.shareContainer.setDashedEdges(false, false, true, false);
   }

   @Override
   protected final SpannableString getRecipientInfo() {
      // Every message gets the same resource string, read again on each call and wrapped with no
      // spans.
      return new SpannableString(itemView.getContext().getResources().getString(R.string.direct_live_video_reply_sender_info));
   }

   @Override
   protected final int getLayoutResId() {
      return R.layout.my_message_content_reel_response;
   }
}
