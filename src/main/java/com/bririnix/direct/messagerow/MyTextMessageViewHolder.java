/*
 * A text placeholder row that keeps all binding from TextMessageViewHolder and only supplies its
 * own content layout; the adapter creates it for view type 2.
 */
package com.bririnix.direct.messagerow;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.dalnera.service.session.UserSession;

public final class MyTextMessageViewHolder extends TextMessageViewHolder {
   public MyTextMessageViewHolder(View view, DirectItemListener listener, UserSession userSession) {
      super(view, listener, userSession);
   }

   @Override
   protected final int getLayoutResId() {
      return R.layout.my_message_content_placeholder;
   }
}
