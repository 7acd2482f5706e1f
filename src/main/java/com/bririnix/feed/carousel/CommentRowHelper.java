/*
 * Static helpers for the comment composer rows of a feed item: they reset a composer after use,
 * switch the inline composer between its focused and unfocused sizes, refresh the post button and
 * underline of the other composer, and submit typed text as a comment. Both reset methods hide the
 * keyboard, drop focusability and unregister the holder's CaptionMoreEvent listener from the
 * shared EventBus. The inline reset animates back to the unfocused sizes only when the field is
 * empty. setAvatarExpanded sets those sizes directly, guarded by the holder's hasFocus and
 * isAnimating flags.
 */
package com.bririnix.feed.carousel;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.feed.comments.actions.CommentDisplayMode;
import com.bririnix.feed.comments.actions.CommentInputTracker;
import com.bririnix.feed.comments.actions.CommentPoster;
import com.bririnix.feed.comments.api.signing.CommentModelBuilder;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.text.CaptionMoreEvent;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.device.DeviceInfo;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.ui.animation.PaddingPropertyDelegatingTarget;

public final class CommentRowHelper {
    protected static void resetCommentRow(ComposerV2Holder holder) {
        DisplayUtil.hideKeyboard(holder.editText);
        // Turning off both focus modes keeps a later tap from reopening the keyboard until
        // something makes the field focusable again.
        holder.editText.setFocusable(false);
        holder.editText.setFocusableInTouchMode(false);
        // The label state is recomputed from the current text, so a reset with leftover text keeps
        // the post button and underline visible.
        updateLabelVisibility(holder);
        EventBus.INSTANCE.unregister(CaptionMoreEvent.class, holder.eventListener);
        // Clears the holder's in-progress flag as part of returning it to its idle state.
        holder.isAnimating = false;
    }

    protected static void resetCommentRow(InlineComposerHolder holder) {
        DisplayUtil.hideKeyboard(holder.editText);
        holder.editText.setFocusable(false);
        holder.editText.setFocusableInTouchMode(false);

        // Only an empty composer shrinks back; if text remains, the expanded sizes stay so the
        // draft is still readable.
        if (TextUtils.isEmpty(holder.editText.getText())) {
            Resources resources = holder.container.getResources();
            // Runs from the focused avatar size (avatar_size_small) to the unfocused one
            // (inline_composer_avatar_size), the same pair setAvatarExpanded picks between.
            ValueAnimator avatarAnimator =
                    ValueAnimator.ofInt(resources.getDimensionPixelSize(R.dimen.avatar_size_small),
                            resources.getDimensionPixelSize(R.dimen.inline_composer_avatar_size));
            avatarAnimator.addUpdateListener(new CollapseAvatarSizeListener(holder));

            ValueAnimator textAnimator =
                    ValueAnimator.ofInt(resources.getDimensionPixelSize(R.dimen.inline_composer_big_font_size),
                            resources.getDimensionPixelSize(R.dimen.inline_composer_small_font_size));
            textAnimator.addUpdateListener(new CollapseFontSizeListener(holder));

            // ObjectAnimator finds setPaddingTopAndBottom on the delegating target by this
            // property name, so the string must match that setter; only the edit text's padding is
            // animated here.
            ObjectAnimator paddingAnimator = ObjectAnimator.ofInt(
                    new PaddingPropertyDelegatingTarget(holder.editText),
                    "paddingTopAndBottom",
                    new int[]{resources.getDimensionPixelSize(R.dimen.row_text_padding),
                            resources.getDimensionPixelSize(R.dimen.inline_composer_text_vertical_padding)});

            // Likewise "minimumHeight" resolves to setMinimumHeight on the edit text, moving from
            // the expanded minimum back to the collapsed one.
            ObjectAnimator heightAnimator = ObjectAnimator.ofInt(
                    holder.editText,
                    "minimumHeight",
                    new int[]{resources.getDimensionPixelSize(R.dimen.inline_composer_expanded_min_height),
                            resources.getDimensionPixelSize(R.dimen.inline_composer_min_height)});

            AnimatorSet animSet = new AnimatorSet();
            // All four animators share one set, duration and interpolator, so avatar, font,
            // padding and height move in step.
            animSet.playTogether(avatarAnimator, textAnimator, paddingAnimator, heightAnimator);
            animSet.addListener(new ComposerCollapseListener(holder, resources));
            animSet.setDuration(resources.getInteger(android.R.integer.config_shortAnimTime));
            animSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animSet.start();
        }
        EventBus.INSTANCE.unregister(CaptionMoreEvent.class, holder.eventListener);
    }

    protected static void setAvatarExpanded(InlineComposerHolder holder, Resources resources, boolean hasFocus) {
        // Work happens only when the requested focus differs from the stored one and no change is
        // in progress, so calling twice with the same value does nothing.
        if (holder.hasFocus != hasFocus && !holder.isAnimating) {
            holder.isAnimating = true;
            // The cast assumes the avatar sits in a LinearLayout; any other parent throws
            // ClassCastException.
            LinearLayout.LayoutParams avatarParams =
                    (LinearLayout.LayoutParams) holder.avatar.getLayoutParams();
            // Focus picks avatar_size_small and the unfocused state picks
            // inline_composer_avatar_size, for both width and height.
            avatarParams.width =
                    resources.getDimensionPixelSize(hasFocus ? R.dimen.avatar_size_small : R.dimen.inline_composer_avatar_size);
            avatarParams.height =
                    resources.getDimensionPixelSize(hasFocus ? R.dimen.avatar_size_small : R.dimen.inline_composer_avatar_size);
            holder.avatar.setLayoutParams(avatarParams);
            holder.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(
                            hasFocus ? R.dimen.inline_composer_big_font_size : R.dimen.inline_composer_small_font_size));
            holder.postButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(
                            hasFocus ? R.dimen.inline_composer_big_font_size : R.dimen.inline_composer_small_font_size));
            // INVISIBLE rather than GONE keeps the button's space, so the row width does not jump.
            holder.postButton.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            PaddingPropertyDelegatingTarget textPadding = new PaddingPropertyDelegatingTarget(holder.editText);
            textPadding.setPaddingTopAndBottom(
                    resources.getDimensionPixelSize(
                            hasFocus ? R.dimen.row_text_padding : R.dimen.inline_composer_text_vertical_padding));

            PaddingPropertyDelegatingTarget buttonPadding = new PaddingPropertyDelegatingTarget(holder.postButton);
            buttonPadding.setPaddingTopAndBottom(
                    resources.getDimensionPixelSize(
                            hasFocus ? R.dimen.row_text_padding : R.dimen.inline_composer_text_vertical_padding));

            holder.editText.setMinimumHeight(
                    resources.getDimensionPixelSize(
                            hasFocus ? R.dimen.inline_composer_expanded_min_height : R.dimen.inline_composer_min_height));
            // isAnimating is set and cleared within this one synchronous call, because the sizes
            // here are applied directly without an animator.
            holder.hasFocus = hasFocus;
            holder.isAnimating = false;
        }
    }

    /**
     * Builds a comment from the input and posts it for the item, attaching typing metrics from the
     * tracker.
     */
    protected static void submitComment(String input,
                                        FeedItem item,
                                        UserSession user,
                                        Context context,
                                        SponsoredInfo tracking,
                                        CommentInputTracker timings) {
        User poster = user.user;
        long typingDuration = timings.takeTypingDuration();
        int burstCount = timings.burstCount;
        // The burst count is read and then zeroed, so the next comment's count starts from zero.
        timings.burstCount = 0;
        Comment comment = CommentPoster.createComment(input, item, poster, typingDuration, burstCount, null, item.commentThreadingEnabled);
        // Posts in CommentDisplayMode.MODE_FIRST; the request model is built from the comment, the
        // tracking module name, the device's connection type and the session.
        CommentPoster.postComment(item,
                comment,
                null,
                context,
                tracking,
                CommentModelBuilder.build(comment, tracking.getModuleName(), DeviceInfo.getConnectionType(context), user),
                null,
                null,
                CommentDisplayMode.MODE_FIRST,
                user,
                true);
    }

    protected static void updateLabelVisibility(ComposerV2Holder holder) {
        boolean hasText = !TextUtils.isEmpty(holder.editText.getText());
        // The button and underline appear only when the field has text; INVISIBLE keeps their
        // layout space.
        holder.postButton.setVisibility(hasText ? View.VISIBLE : View.INVISIBLE);
        holder.underline.setVisibility(hasText ? View.VISIBLE : View.INVISIBLE);
    }
}
