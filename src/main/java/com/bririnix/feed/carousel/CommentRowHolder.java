/*
 * Holds the views of one comment row, looked up once from the row view: the comment text, its like
 * button and the like button's separate click area.
 */
package com.bririnix.feed.carousel;

import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.ui.widget.bouncyufibutton.IgBouncyUfiButtonImageView;

public final class CommentRowHolder {
      public final TextView commentText;
      final IgBouncyUfiButtonImageView likeButton;
      public final View likeClickArea;

      public CommentRowHolder(View view) {
            // All three ids must exist in the row layout; a missing id leaves its field null.
            this.commentText =
                    (TextView) view.findViewById(R.id.row_feed_comment_textview);
            this.likeButton =
                    (IgBouncyUfiButtonImageView) view.findViewById(R.id.row_feed_comment_like_button);
            this.likeClickArea =
                    view.findViewById(R.id.row_feed_comment_like_button_click_area);
      }
}
