package com.bririnix.feed.ui.header;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.service.session.UserSession;

import java.util.List;

/**
 * The likes line above a post the user is tagged in (a TAGGED_EDGE_POST row of the main feed):
 * "Liked by" and the top likers' names, or the like count. A tap opens the likers, as the count
 * under a post does. The row hides when the post has no likes.
 */
public final class LikesBinder {
    /** The row's variant that names the top likers; any other variant shows the count. */
    public static final int VARIANT_NAMES = 0;

    private final Context context;
    private final FeedRowListener listener;

    /** The session is the feed's; the likers open through the listener, which holds it too. */
    public LikesBinder(Context context, UserSession userSession, FeedRowListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static View createView(Context context, ViewGroup parent) {
        TextView text = new TextView(context);
        int horizontal = Math.round(DisplayUtil.dpToPx(context, 12.0F));
        int vertical = Math.round(DisplayUtil.dpToPx(context, 8.0F));
        text.setPadding(horizontal, vertical, horizontal, vertical);
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setTag(new LikesHolder(text));
        return text;
    }

    /**
     * showNames lets the names form be used, showCount the count form; clickable makes the line
     * open the likers.
     */
    public final void bind(LikesHolder holder, final FeedItem item, int variant, final FeedItemViewState state,
                           final int selectedIndex, boolean showNames, boolean showCount, boolean clickable) {
        int count = item.likeCount != null ? item.likeCount.intValue() : 0;
        List<String> names = item.getLikerNames();
        CharSequence line = null;
        if (showNames && variant == VARIANT_NAMES && !names.isEmpty()) {
            line = this.context.getString(R.string.liked_by) + " " + TextUtils.join(", ", names);
        } else if (showCount && count > 0) {
            line = count == 1
                    ? this.context.getString(R.string.number_of_people_who_like_this_photo_singular, count)
                    : this.context.getString(R.string.number_of_people_who_like_this_photo, String.valueOf(count));
        }
        holder.text.setVisibility(line != null ? View.VISIBLE : View.GONE);
        holder.text.setText(line);
        if (clickable && line != null) {
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onLikeCountClicked(item, state, selectedIndex);
                }
            });
        } else {
            holder.text.setOnClickListener(null);
            holder.text.setClickable(false);
        }
    }
}
