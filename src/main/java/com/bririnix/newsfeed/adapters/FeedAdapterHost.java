package com.bririnix.newsfeed.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.newsfeed.model.FeedItem;
import com.bririnix.newsfeed.model.TextSpan;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.ui.widget.stackedavatar.StackedAvatarView;

/**
 * A story list whose rows report to reminder callbacks: a long press on a row asks them whether
 * the story's options may show (StoryLongClickListener). Its rows are bound through
 * FeedItemBinder and the row listeners: the avatar (or the ring of its user's story), the names
 * and #hashtags of the text, the media and the row itself each open what they name.
 */
public abstract class FeedAdapterHost extends StoryOwner {
    public final ReminderItemCallbacks callbacks;

    protected FeedAdapterHost(Context context, UserSession session, ReminderItemCallbacks callbacks) {
        super(context, session);
        this.callbacks = callbacks;
    }

    /** A story row (row_newsfeed_story): its user's avatar and story ring, its text and its media; returns the row. */
    protected View bindStoryRow(View convertView, ViewGroup parent, FeedItem story, int position) {
        StackedAvatarHolder holder;
        if (convertView == null) {
            holder = new StackedAvatarHolder();
            holder.root = LayoutInflater.from(this.context).inflate(R.layout.row_newsfeed_story, parent, false);
            holder.ring = (GradientSpinner) holder.root.findViewById(R.id.row_newsfeed_ring);
            holder.avatar = (CircularImageView) holder.root.findViewById(R.id.row_newsfeed_user_imageview);
            holder.stackedAvatar = (StackedAvatarView) holder.root.findViewById(R.id.row_newsfeed_stacked_avatar);
            holder.title = (TextView) holder.root.findViewById(R.id.row_newsfeed_text);
            holder.image = (IgImageView) holder.root.findViewById(R.id.row_newsfeed_media_image);
            holder.root.setTag(holder);
        } else {
            holder = (StackedAvatarHolder) convertView.getTag();
        }
        FeedItemBinder.bindAvatars(this.context, story, holder);
        CachedReel reel = story.reel != null ? ReelCache.getInstance(this.session).getOrCreate(story.reel, false) : null;
        FeedItemBinder.bindSpinner(story, position, reel, false, holder.ring, holder.avatar, this.callbacks);
        bindText(holder.title, story, position);
        String mediaUrl = story.getMedia() != null ? story.getMedia().thumbnailUrl : null;
        holder.image.setVisibility(TextUtils.isEmpty(mediaUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(mediaUrl)) {
            holder.image.setUrl(mediaUrl);
        }
        holder.image.setOnClickListener(new FeedItemActionClickListener(this.callbacks, story, position));
        bindRow(holder.root, story, position);
        return holder.root;
    }

    /** A story about a new follower (FollowRowHolder): its Follow button, its user's story ring, and the listeners of a story row. */
    protected View bindFollowRow(View convertView, FeedItem story, int position) {
        FollowRowHolder holder = convertView != null ? (FollowRowHolder) convertView.getTag() : new FollowRowHolder(this.context);
        View row = holder.bind(this.context, this.session, story);
        CachedReel reel = story.reel != null ? ReelCache.getInstance(this.session).getOrCreate(story.reel, false) : null;
        FeedItemBinder.bindSpinner(story, position, reel, false, holder.ring, holder.getAvatarView(), this.callbacks);
        bindText(holder.title, story, position);
        bindRow(row, story, position);
        return row;
    }

    /** The row's tap opens the story (its link's address when it has one); a long press asks for its options. */
    private void bindRow(View row, FeedItem story, int position) {
        row.setOnClickListener(story.getLink() != null ? new ItemDClickListener(this.callbacks, story, position)
                : new ItemBClickListener(this.callbacks, story, position));
        row.setOnLongClickListener(new StoryLongClickListener(this, story, position));
    }

    /** The story's text (bold while unseen), each of its links opening the user or the hashtag it names. */
    private void bindText(TextView title, FeedItem story, int position) {
        SpannableStringBuilder text = new SpannableStringBuilder(story.getText() == null ? "" : story.getText());
        for (TextSpan link : story.links) {
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; -1 keeps the text's own colour.
            text.setSpan("hashtag".equals(link.type) ? new HashtagSpanClickListener(-1, link, story, this.callbacks, position)
                    : new UserSpanClickListener(-1, this.callbacks, link.tag, story, position), link.start, link.end, 33);
        }
        title.setText(text);
        title.setTypeface(null, story.isUnseen() && !story.isHighlightSuppressed() ? Typeface.BOLD : Typeface.NORMAL);
        title.setMovementMethod(LinkMovementMethod.getInstance());
        // A tap beside the links goes on to the row.
        title.setClickable(false);
        title.setLongClickable(false);
    }
}
