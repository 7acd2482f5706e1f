/*
 * Callbacks that comment rows call when the user taps a profile, like count, reply, the comment
 * body, retry or the like button.
 */
package com.bririnix.feed.comments.adapter;

import com.bririnix.feed.items.Comment;
import com.dalnera.user.account.User;

public interface CommentActionListener {
   void openProfile(User user, String source);

   void onLikeCountClick(Comment comment);

   void onReplyClick(Comment comment);

   void onCommentClick(Comment comment);

   void onRetryClick(Comment comment);

   void onLikeToggle(Comment comment);
}
