/*
 * Fills a reusable CommentViewHolder for one live comment and picks the look from the comment's
 * sendStatus, where null counts as Normal. bindComment first undoes everything an earlier bind may
 * have changed: text wrapping, the text container's weight, backgrounds, colors and every
 * already-inflated stub. Then exactly one branch styles a join-request prompt, a join-request
 * list, a join notice, a system message or an ordinary user comment. Wave handling for a single
 * joined user comes after that and differs for broadcaster and viewer. The static handler and the
 * cached wave-button width are shared by every holder bound here.
 */
package com.bririnix.video.live.comments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentStatus;
import com.bririnix.feed.items.SendStatus;
import com.bririnix.video.live.model.LiveJoinComment;
import com.bririnix.video.live.model.LiveWaveComment;
import com.bririnix.video.live.ui.animation.LiveAnimations;
import com.bririnix.video.live.ui.comments.AbstractCommentsController;
import com.dalnera.common.ui.drawable.RemoteImageDrawable;
import com.dalnera.common.ui.drawable.FacepileDrawable;
import com.dalnera.common.util.RtlUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.emoji.EmojiSetItem;
import com.dalnera.ui.text.TextSpanUtil;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

public final class CommentBinder {
    /**
     * Bound to the main looper, so anything run through it runs on the UI thread. One instance
     * serves all binds.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Width of the wave button measured with an empty subtitle and no width limit, cached across
     * all holders. Zero means not measured yet, so the first broadcaster bind that shows the
     * button fills it in.
     */
    private static int measuredWaveButtonWidth = 0;

    /**
     * Chooses the mirrored container and action-button backgrounds from the layout direction of
     * the row's context.
     */
    private static void applyBackgrounds(CommentViewHolder commentViewHolder) {
        boolean isRtl = RtlUtil.isRtl(commentViewHolder.rootView.getContext());
        commentViewHolder.commentContainer.setBackgroundResource(isRtl ? R.drawable.iglive_system_comment_container_background_rtl : R.drawable.iglive_system_comment_container_background_ltr);
        commentViewHolder.actionButtonStub.getView().setBackgroundResource(isRtl ? R.drawable.iglive_system_comment_button_background_rtl : R.drawable.iglive_system_comment_button_background_ltr);
    }

    /**
     * Shared by both join-request prompt states. It shows a gradient circle behind a fixed overlay
     * image instead of a user picture, makes the action button visible and then applies the
     * direction-specific backgrounds.
     */
    private static void applyAvatarStyle(CommentViewHolder commentViewHolder, Context context) {
        commentViewHolder.userImage.setBackground(ContextCompat.getDrawable(context, R.drawable.iglive_gradient_background_circle));
        commentViewHolder.userImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.overlay_livewith));
        commentViewHolder.actionButtonStub.getView().setVisibility(View.VISIBLE);
        applyBackgrounds(commentViewHolder);
    }

    /** Same as {@link #bindComment}. */
    public static void bind(CommentViewHolder holder, Comment item, AbstractCommentsController controller, User viewer, boolean isBroadcaster, boolean highlight) {
        bindComment(holder, item, controller, viewer, isBroadcaster, highlight);
    }

    /**
     * Binding order matters: resets come first, then the status branch, then alpha and listeners,
     * then the wave branches, which may overwrite title and subtitle. The viewer argument is read
     * only in the viewer wave text, and highlight only triggers the PostingAlphaRunnable at the
     * end.
     */
    public static void bindComment(CommentViewHolder holder, Comment item, AbstractCommentsController controller, User viewer, boolean isBroadcaster, boolean highlight) {
        // These lines undo the single-line, ellipsized, weight-1 width-0 layout the broadcaster
        // wave branch may have left on this holder. The weight and width check matches exactly
        // what that branch sets.
        holder.subtitleText.setEllipsize(null);
        holder.subtitleText.setSingleLine(false);
        LinearLayout.LayoutParams textContainerParams = (LinearLayout.LayoutParams) holder.textContainer.getLayoutParams();
        if (textContainerParams.weight == 1.0f && textContainerParams.width == 0) {
            textContainerParams.weight = 0.0f;
            textContainerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.textContainer.setLayoutParams(textContainerParams);
        }
        holder.subtitleText.setText(item.text);
        Context context = holder.subtitleText.getContext();
        holder.userImageContainer.setVisibility(View.VISIBLE);
        holder.userImage.setBackground(null);
        holder.commentContainer.setBackground(null);
        // Only stubs that are already inflated are reset. The action button also gets its white
        // text color back, because the SentJoinRequest branch changes it.
        if ((holder.actionButtonStub.inflatedView != null)) {
            holder.actionButtonStub.getView().setVisibility(View.GONE);
            holder.actionButtonStub.getView().setTextColor(holder.whiteColor);
        }
        if ((holder.facepileStub.inflatedView != null)) {
            holder.facepileStub.getView().setVisibility(View.GONE);
        }
        if ((holder.waveButtonStub.inflatedView != null)) {
            holder.waveButtonStub.getView().setOnClickListener(null);
            holder.waveButtonStub.getView().setVisibility(View.GONE);
        }
        if ((holder.emojiOverlayStub.inflatedView != null)) {
            holder.emojiOverlayStub.getView().setVisibility(View.GONE);
        }
        if ((holder.emojiAnchorOverlayStub.inflatedView != null)) {
            holder.emojiAnchorOverlayStub.getView().setVisibility(View.GONE);
        }
        // Defaults for every status: title hidden, subtitle in white at the title size in pixels.
        // Branches below override these as needed.
        holder.titleText.setVisibility(View.GONE);
        holder.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.titleTextSize);
        holder.subtitleText.setTextColor(holder.whiteColor);
        SendStatus sendStatus = item.sendStatus == null ? SendStatus.Normal : item.sendStatus;
        if (sendStatus == SendStatus.SendJoinRequest) {
            applyAvatarStyle(holder, context);
            holder.actionButtonStub.getView().setText(R.string.live_with_request_to_join_button);
        } else if (sendStatus == SendStatus.SentJoinRequest) {
            applyAvatarStyle(holder, context);
            holder.actionButtonStub.getView().setText(R.string.live_with_request_to_join_sent);
            holder.actionButtonStub.getView().setTextColor(ContextCompat.getColor(context, R.color.white_50_transparent));
        } else if (sendStatus == SendStatus.ViewJoinRequest) {
            // Only a LiveJoinComment may carry ViewJoinRequest; any other Comment type fails this
            // cast. The loop takes at most the first three requesters, so five join requests still
            // give three facepile images.
            LiveJoinComment liveJoinComment = (LiveJoinComment) item;
            List<User> list = liveJoinComment.joinRequests;
            ArrayList<Drawable> arrayList = new ArrayList<>();
            int i = 0;
            while (i < list.size() && i < 3) {
                User user = list.get(i);
                arrayList.add(new RemoteImageDrawable(holder.facepileItemSize, holder.facepileBorderSize, 0, 0, user.profilePicUrl));
                i++;
            }
            Drawable facepile = new FacepileDrawable(holder.rootView.getContext(), arrayList, holder.facepileItemSize, 0.5f, false);
            // Setting bounds to the intrinsic size makes the facepile draw at its natural size
            // inside the ImageView.
            facepile.setBounds(new Rect(0, 0, facepile.getIntrinsicWidth(), facepile.getIntrinsicHeight()));
            holder.facepileStub.getView().setVisibility(View.VISIBLE);
            holder.facepileStub.getView().setImageDrawable(facepile);
            holder.userImageContainer.setVisibility(View.GONE);
            holder.subtitleText.setText(liveJoinComment.text);
            holder.actionButtonStub.getView().setVisibility(View.VISIBLE);
            holder.actionButtonStub.getView().setText(R.string.live_with_view_join_requests_button);
            applyBackgrounds(holder);
        } else if (sendStatus == SendStatus.SingleUserJoined || sendStatus == SendStatus.MultipleUsersJoined) {
            // Join notices only swap in the user's picture. The title stays hidden and the
            // subtitle keeps item.text.
            holder.userImage.setUrl(item.user.profilePicUrl);
        } else if (item.isSystemMessage()) {
            // System messages drop the avatar and show smaller text in the 60% transparent white.
            holder.userImageContainer.setVisibility(View.GONE);
            holder.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.white_60_transparent));
            holder.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.font_small));
        } else {
            // Ordinary comments show the author's userId as the title. A verified badge is added
            // when user.isBooleanTrue() is true.
            holder.titleText.setVisibility(View.VISIBLE);
            holder.userImage.setUrl(item.user.profilePicUrl);
            holder.titleText.setText(item.user.userId);
            TextSpanUtil.addVerifiedBadge(holder.titleText, item.user.isBooleanTrue(), 0, holder.titleText.getResources().getDimensionPixelSize(R.dimen.iglive_username_offset), -1);
            holder.titleText.setVisibility(View.VISIBLE);
        }
        // Passing false means no dimming here: a Posting comment gets 0.7 and everything else gets
        // 1.0.
        applyPostingAlpha(holder, item, false);
        // Listeners are replaced on every bind so a reused holder never acts on the comment it
        // showed before. The action button gets its click listener only when its stub is inflated.
        holder.rootView.setOnTouchListener(new CommentTouchListener(holder, item, controller));
        if ((holder.actionButtonStub.inflatedView != null)) {
            holder.actionButtonStub.getView().setOnClickListener(new CommentClickListener(controller, item));
        }
        // The broadcaster branch needs a SingleUserJoined comment with joinedCount 1 and the
        // live-wave experiment on. The && checks the status before the cast, so only
        // SingleUserJoined items must be LiveWaveComment.
        if (isBroadcaster && (item.sendStatus == null ? SendStatus.Normal : item.sendStatus) == SendStatus.SingleUserJoined && ((LiveWaveComment) item).joinedCount == 1 && AccessExperiments.liveWaveProductionEnabled.get().booleanValue()) {
            // With no waves yet, the wave emoji anchor is shown and setTitleAndSubtitle moves
            // item.text to the title, with a success line naming the joined user below it.
            if (((LiveWaveComment) item).waveCount == 0) {
                holder.emojiAnchorOverlayStub.getView().setUrl(EmojiSetItem.forUrl("\ud83d\udc4b"));
                holder.emojiAnchorOverlayStub.getView().setVisibility(View.VISIBLE);
                setTitleAndSubtitle(holder, item, holder.subtitleText.getResources().getString(R.string.live_wave_broadcaster_success_text, item.user.userId));
                if ((holder.waveButtonStub.inflatedView != null)) {
                    holder.waveButtonStub.getView().setVisibility(View.GONE);
                }
                if ((holder.emojiOverlayStub.inflatedView != null)) {
                    holder.waveButtonStub.getView().setVisibility(View.GONE);
                }
            } else {
                View waveButton = holder.waveButtonStub.getView();
                TextView textView = (TextView) waveButton.findViewById(R.id.iglive_comment_wave_button);
                textView.setText(textView.getResources().getString(R.string.live_wave_button_text_with_emoji, "\ud83d\udc4b"));
                waveButton.setVisibility(View.VISIBLE);
                waveButton.setOnClickListener(new WaveButtonClickListener(waveButton, item, controller, holder));
                // The row is measured at exactly containerWidth with an unspecified height (spec
                // 0) to learn how wide the button is when it shares the row with the text.
                holder.rootView.measure(View.MeasureSpec.makeMeasureSpec(holder.containerWidth, View.MeasureSpec.EXACTLY), 0);
                int measuredWidth = waveButton.getMeasuredWidth();
                // Measure the button once with empty text to learn its unconstrained width
                if (measuredWaveButtonWidth == 0) {
                    CharSequence text = holder.subtitleText.getText();
                    holder.subtitleText.setText("");
                    // A spec of 0 is UNSPECIFIED in both directions, so with the subtitle emptied
                    // the button is measured at its full natural width. The original text is
                    // restored right after.
                    holder.commentContainer.measure(0, 0);
                    measuredWaveButtonWidth = waveButton.getMeasuredWidth();
                    holder.subtitleText.setText(text);
                }
                // The button got squeezed, so let the text take the remaining space on one line
                if (!(measuredWaveButtonWidth == measuredWidth)) {
                    // Example: a cached width of 120 px against 90 px in the row means the button
                    // was squeezed. The subtitle then becomes one ellipsized line, and weight 1
                    // with width 0 gives the text only the space the button leaves. When the
                    // widths are equal, the multi-line wrap_content layout stays.
                    holder.subtitleText.setSingleLine(true);
                    holder.subtitleText.setEllipsize(TextUtils.TruncateAt.END);
                    LinearLayout.LayoutParams textContainerParams2 = (LinearLayout.LayoutParams) holder.textContainer.getLayoutParams();
                    textContainerParams2.weight = 1.0f;
                    textContainerParams2.width = 0;
                    holder.textContainer.setLayoutParams(textContainerParams2);
                }
            }
        }
        // The viewer branch checks neither the experiment nor joinedCount, and it casts the same
        // way. A waveCount of 0 shows the emoji and a success line naming the viewer. A count of 1
        // animates the emoji in and hands the end to WaveAnimationEndListener. Any other count
        // keeps the reset state.
        if (!isBroadcaster && (item.sendStatus == null ? SendStatus.Normal : item.sendStatus) == SendStatus.SingleUserJoined) {
            switch (((LiveWaveComment) item).waveCount) {
                case 0:
                    holder.emojiAnchorOverlayStub.getView().setUrl(EmojiSetItem.forUrl("\ud83d\udc4b"));
                    holder.emojiAnchorOverlayStub.getView().setVisibility(View.VISIBLE);
                    setTitleAndSubtitle(holder, item, holder.subtitleText.getResources().getString(R.string.live_wave_viewer_success_text, viewer.userId));
                    break;
                case 1:
                    holder.emojiAnchorOverlayStub.getView().setUrl(EmojiSetItem.forUrl("\ud83d\udc4b"));
                    holder.emojiAnchorOverlayStub.getView().setVisibility(View.VISIBLE);
                    AnimationBuilder waveAnimation = LiveAnimations.animateIn(holder.emojiAnchorOverlayStub.getView());
                    waveAnimation.endListener = new WaveAnimationEndListener(holder, item, viewer);
                    waveAnimation.start();
                    break;
                default:
                    break;
            }
        }
        // When highlight is set, a PostingAlphaRunnable for this holder and item is handed over
        // together with the main-looper handler.
        if (highlight) {
            com.facebook.tools.dextr.runtime.a.e.a(mainHandler, new PostingAlphaRunnable(holder, item), -633298445);
        }
    }

    /**
     * collapsed picks the collapsed form: charSequence followed by the "more" label. Otherwise the full
     * fullText is followed by the "less" label. Only the label carries ExpandableTextSpan, and 33 is
     * SPAN_EXCLUSIVE_EXCLUSIVE, so text added at its edges is not covered by the span.
     */
    public static void setExpandableText(TextView textView, String fullText, CharSequence charSequence, Resources resources, Context context, boolean collapsed) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(collapsed ? charSequence : fullText);
        // length is where the label starts, so the span covers only the label. Example: a
        // not-collapsed fullText of 3 characters followed by a 4-character label puts the span on
        // 3 to 7.
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append(resources.getString(collapsed ? R.string.caption_ellipsis_more : R.string.comment_ellipsis_less));
        spannableStringBuilder.setSpan(new ExpandableTextSpan(ThemeUtils.resolveColor(context.getTheme(), com.gb.atnfas.R.color.highlighted_text_material_light) != 0, ThemeUtils.resolveColor(context.getTheme(), R.attr.textColorSecondary), textView, fullText, charSequence, resources, context, collapsed), length, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

    /**
     * The comment's own text moves to the title and the given string goes below it. Both views are
     * made visible, and the title is reset to the default typeface.
     */
    public static void setTitleAndSubtitle(CommentViewHolder holder, Comment item, String subtitle) {
        holder.titleText.setText(item.text);
        holder.subtitleText.setText(subtitle);
        holder.titleText.setVisibility(View.VISIBLE);
        holder.subtitleText.setVisibility(View.VISIBLE);
        holder.titleText.setTypeface(Typeface.DEFAULT);
    }

    /**
     * A comment still Posting gets 0.7 whatever dimmed is. Otherwise dimmed dims it to 0.5, except for Nux
     * and the join-request statuses, which stay at 1.0. A null sendStatus counts as Normal and so
     * is dimmed.
     */
    public static void applyPostingAlpha(CommentViewHolder commentViewHolder, Comment comment, boolean dimmed) {
        boolean posting = false;
        float alpha = 1.0f;
        if (comment.status == CommentStatus.Posting) {
            posting = true;
        }
        if (posting) {
            alpha = 0.7f;
        } else if (dimmed && !((comment.sendStatus == null ? SendStatus.Normal : comment.sendStatus) == SendStatus.Nux || (comment.sendStatus == null ? SendStatus.Normal : comment.sendStatus) == SendStatus.SendJoinRequest || (comment.sendStatus == null ? SendStatus.Normal : comment.sendStatus) == SendStatus.SentJoinRequest || (comment.sendStatus == null ? SendStatus.Normal : comment.sendStatus) == SendStatus.ViewJoinRequest)) {
            alpha = 0.5f;
        }
        // The image container gets the alpha scaled to 0 to 255 and truncated, so 0.7 gives 178
        // and 0.5 gives 127. The two text views take the 0 to 1 value directly.
        commentViewHolder.userImageContainer.setAlpha((int) (255.0f * alpha));
        commentViewHolder.titleText.setAlpha(alpha);
        commentViewHolder.subtitleText.setAlpha(alpha);
    }
}
