/*
 * Binds a placeholder-content message into a title and a body TextView and remembers the first
 * mention found in the body, so a tap on the row can open that user's profile. bind() sets
 * mentionName for the item it shows, and onItemClicked() later reads it. The two methods share
 * that field for whichever item was bound last.
 */
package com.bririnix.direct.messagerow;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.model.PlaceholderContent;
import com.bririnix.feed.ui.text.SpanApplier;
import com.dalnera.common.util.StringUtils;
import com.dalnera.service.session.UserSession;

import java.util.regex.Matcher;

public class TextMessageViewHolder extends DirectMessageViewHolder {
   /**
    * Holds the username taken from the first mention in the last bound body, or null when that
    * body had no mentions or the matcher found none.
    */
   private String mentionName;
   private TextView titleView;
   private TextView bodyView;

   public TextMessageViewHolder(View view, DirectItemListener listener, UserSession userSession) {
      super(view, listener, userSession);
      this.titleView = (TextView)view.findViewById(R.id.title);
      this.bodyView = (TextView)view.findViewById(R.id.text);
   }

   @Override
   protected final void bind(ListItem item) {
      ThreadMessageItem messageItem = (ThreadMessageItem)item;
      this.bindAvatar(messageItem);
      PlaceholderContent content = (PlaceholderContent)messageItem.message.content;
      if(!TextUtils.isEmpty(content.title)) {
         this.titleView.setText(content.title);
      } else {
         this.titleView.setText(null);
      }

      String text = content.message;
      // Reset on every bind, so a recycled holder never opens a profile from a message it showed
      // earlier.
      this.mentionName = null;
      if(content.hasMentions) {
         SpanApplier spanApplier = new SpanApplier(new SpannableStringBuilder(text));
         spanApplier.mentionListener = this.fragment;
         spanApplier.mentionsEnabled = true;
         spanApplier.hashtagListener = this.fragment;
         spanApplier.hashtagsEnabled = true;
         this.bodyView.setText(spanApplier.build());
         Matcher matcher = StringUtils.mentionMatcher(this.bodyView.getText().toString());
         if(matcher.find()) {
            // substring(1) drops the first character of capture group 1, and only the first match
            // is kept even if the body mentions several users.
            this.mentionName = matcher.group(1).substring(1);
         }
      } else {
         this.bodyView.setText(text);
      }

   }

   @Override
   public final boolean onItemClicked(ThreadMessageItem item) {
      boolean handled;
      // An expired message is dismissed and the click counts as handled without opening a profile.
      // Otherwise the click is consumed only when bind found a mention.
      if(!MessageOptionsHelper.dismissIfExpired(item, this.fragment)) {
         if(!TextUtils.isEmpty(this.mentionName)) {
            this.fragment.openUserProfile(this.mentionName);
            handled = true;
         } else {
            handled = false;
         }
      } else {
         handled = true;
      }

      return handled;
   }

   @Override
   protected int getLayoutResId() {
      return R.layout.message_content_placeholder;
   }
}
