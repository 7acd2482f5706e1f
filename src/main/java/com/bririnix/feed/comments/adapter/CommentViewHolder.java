/*
 * Caches a comment row's child views, found once by setupViewHolder and kept in the row's tag.
 * statusText stays null until showStatus inflates the stub, and state is the row state last bound.
 */
package com.bririnix.feed.comments.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.bouncyufibutton.IgBouncyUfiButtonImageView;

public final class CommentViewHolder {
   View rootView;
   View indentView;
   CircularImageView avatarView;
   TextView commentText;
   TextView timeAgoText;
   TextView likeCountText;
   TextView replyButton;
   IgBouncyUfiButtonImageView likeButton;
   View likeClickArea;
   ViewStub postingStatusStub;
   TextView statusText;
   View divider;
   CommentRowState state;
}
