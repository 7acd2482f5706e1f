/*
 * Holds the action listener and render cache shared by every row of a CommentAdapter, and provides
 * two static helpers that getView relies on. setupViewHolder must run once when a row view is
 * inflated: it caches the children in a CommentViewHolder, sizes the avatar for a reply or a
 * top-level row, and stores the holder as the view's tag, which getView casts back. showStatus
 * inflates the status line from its stub on first use, then fills it.
 */
package com.bririnix.feed.comments.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.bouncyufibutton.IgBouncyUfiButtonImageView;

public final class CommentRowController {
   final CommentActionListener actionListener;
   final CommentRenderCache textFormatter;

   public CommentRowController(CommentActionListener actionListener, CommentRenderCache textFormatter) {
      super();
      this.actionListener = actionListener;
      this.textFormatter = textFormatter;
   }

   /**
    * indented is true for view type 1. Indentation and avatar size are set only here, so a
    * recycled view keeps the sizing it was inflated with.
    */
   static void setupViewHolder(View rowView, boolean indented) {
      CommentViewHolder holder = new CommentViewHolder();
      holder.rootView = rowView;
      holder.indentView = rowView.findViewById(R.id.row_comment_indent);
      holder.avatarView = (CircularImageView) rowView.findViewById(R.id.row_comment_imageview);
      holder.commentText = (TextView) rowView.findViewById(R.id.row_comment_textview_comment);
      holder.timeAgoText = (TextView) rowView.findViewById(R.id.row_comment_textview_time_ago);
      holder.likeCountText = (TextView) rowView.findViewById(R.id.row_comment_textview_like_count);
      holder.replyButton = (TextView) rowView.findViewById(R.id.row_comment_textview_reply_button);
      holder.likeButton = (IgBouncyUfiButtonImageView) rowView.findViewById(R.id.row_comment_like_button);
      holder.likeClickArea = rowView.findViewById(R.id.row_comment_like_button_click_area);
      holder.postingStatusStub = (ViewStub) rowView.findViewById(R.id.row_comment_textview_posting_status);
      holder.divider = rowView.findViewById(R.id.row_divider);

      // Replies are indented and use a smaller avatar
      ViewGroup.LayoutParams layoutParams;
      if (indented) {
         holder.indentView.setVisibility(View.VISIBLE);
         layoutParams = holder.avatarView.getLayoutParams();
         // Height and width get the same pixel size, so the circular avatar stays square.
         layoutParams.height = layoutParams.width = rowView.getContext().getResources().getDimensionPixelSize(R.dimen.row_comment_child_avatar_size);
         holder.avatarView.setLayoutParams(layoutParams);
      } else {
         holder.indentView.setVisibility(View.GONE);
         layoutParams = holder.avatarView.getLayoutParams();
         layoutParams.height = layoutParams.width = rowView.getContext().getResources().getDimensionPixelSize(R.dimen.avatar_size_small);
         holder.avatarView.setLayoutParams(layoutParams);
      }

      // getView reads this tag back on every bind; without it, getView would get a null holder.
      rowView.setTag(holder);
   }

   static void showStatus(CommentViewHolder holder, String message, int color, View.OnClickListener listener) {
      // A ViewStub can inflate only once and removes itself from the hierarchy when it does. The
      // resulting TextView is therefore kept in statusText and reused by later calls.
      if (holder.statusText == null) {
         holder.statusText = (TextView) holder.postingStatusStub.inflate();
      }

      holder.statusText.setText(message);
      holder.statusText.setTextColor(color);
      holder.statusText.setOnClickListener(listener);
      // The line is clickable only when a listener is given, so posting and offline messages do
      // not react to taps.
      holder.statusText.setClickable(listener != null);
      holder.statusText.setVisibility(View.VISIBLE);
   }
}
