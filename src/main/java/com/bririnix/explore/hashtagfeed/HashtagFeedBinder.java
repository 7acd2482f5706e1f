/*
 * Binds a hashtag page header: the profile image with its reel ring and badge, the post count
 * text, and the follow button with a one-time introduction dialog. bind picks one of three
 * layouts. A reel with items gets a visible ring, a badge, and tap and long-press handling through
 * HashtagFeedClickListener. No reel but an image URL gets the image plus a long-press attribution
 * listener, and with neither the ring and badge are hidden. The count text comes from a plural
 * resource whose argument is HTML-escaped before Html.fromHtml parses the result.
 */
package com.bririnix.explore.hashtagfeed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.hashtag.ui.DialogDismissListener;
import com.bririnix.reels.model.ReelBadgeType;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.util.format.CompactNumberFormatter;

public final class HashtagFeedBinder {
    /**
     * model.hashtag must be non-null, since its media count and follow flag are read on every
     * path; model.reel may be null.
     */
    public static void bind(Context context, UserSession userSession, HashtagFeedViewHolder viewHolder, HashtagHeaderModel model, final HashtagFeedCallbacks callbacks) {
        if (model.reel != null) {
            CachedReel reel = model.reel;
            viewHolder.profileImage.setUrl(reel.getProfileImageUrl());
            // An empty reel still sets the profile image but hides ring and badge and attaches no
            // touch handling.
            if (reel.getItems().isEmpty()) {
                viewHolder.reelRing.setVisibility(View.GONE);
                viewHolder.brandingBadge.setVisibility(View.GONE);
            } else {
                viewHolder.reelRing.setVisibility(View.VISIBLE);
                viewHolder.brandingBadge.setVisibility(View.VISIBLE);
                if (reel.isSeen()) {
                    viewHolder.reelRing.setState(1);
                } else {
                    viewHolder.reelRing.setState(0);
                }
                viewHolder.brandingBadge.setBadgeType(ReelBadgeType.HASHTAG);
                viewHolder.headerContainer.findViewById(R.id.reel).setContentDescription(viewHolder.profileImage.getContext().getResources().getString(R.string.multi_author_story_description, new Object[]{model.reel.owner.getName()}));
                // The builder is attached to reelView with both tap and long press turned on, so
                // HashtagFeedClickListener receives both gestures.
                DragStateBuilder touchBuilder = new DragStateBuilder(viewHolder.reelView);
                touchBuilder.tapEnabled = true;
                touchBuilder.longPressEnabled = true;
                touchBuilder.listener = new HashtagFeedClickListener(callbacks, reel, viewHolder, model);
                touchBuilder.attach();
            }
        } else if (model.getImageUrl() == null) {
            // With no reel and no image URL the profile image is left as it was.
            viewHolder.brandingBadge.setVisibility(View.GONE);
            viewHolder.reelRing.setVisibility(View.GONE);
        } else {
            viewHolder.profileImage.setUrl(model.getImageUrl());
            if (model.reel == null) {
                viewHolder.brandingBadge.setVisibility(View.GONE);
                viewHolder.reelRing.setVisibility(View.GONE);
                // The long press shows an attribution dialog only when model.title is set;
                // otherwise the listener returns false.
                viewHolder.profileImage.setOnLongClickListener(new HashtagMediaLongClickListener(model, viewHolder));
            } else {
                viewHolder.brandingBadge.setVisibility(View.VISIBLE);
                viewHolder.brandingBadge.setBadgeType(ReelBadgeType.HASHTAG);
                viewHolder.reelRing.setVisibility(View.VISIBLE);
                viewHolder.profileImage.setOnLongClickListener(null);
            }
        }
        TextView textView = viewHolder.mediaCount;
        int mediaCount = model.hashtag.mediaCount;
        Resources resources = textView.getResources();
        // The shown number is the compact form of mediaCount, while the raw count is what the
        // plural object below receives.
        String[] formatArgs = {CompactNumberFormatter.formatCompactCount(mediaCount)};
        com.facebook.secure.g.a plural = new com.facebook.secure.g.a(resources, com.gb.atnfas.R.plurals.hashtag_posts_count, mediaCount);
        String[] escapedArgs = new String[1];
        // The arguments are HTML-escaped because the formatted text is parsed with Html.fromHtml
        for (int argIndex = 0; argIndex <= 0; argIndex++) {
            CharSequence arg = formatArgs[argIndex];
            String escaped;
            // Html.escapeHtml exists from API 16, so older versions use the hand-written loop
            // below.
            if (Build.VERSION.SDK_INT >= 16) {
                escaped = Html.escapeHtml(arg);
            } else {
                StringBuilder builder = new StringBuilder();
                int length = arg.length();
                for (int charIndex = 0; charIndex < length; charIndex++) {
                    char current = arg.charAt(charIndex);
                    if (current == '<') {
                        builder.append("&lt;");
                    } else if (current == '>') {
                        builder.append("&gt;");
                    } else if (current == '&') {
                        builder.append("&amp;");
                    } else if (current >= '\ud800' && current <= '\udfff') {
                        // Surrogate pairs become a single numeric entity
                        if (current < '\udc00' && charIndex + 1 < length) {
                            char next = arg.charAt(charIndex + 1);
                            if (next >= '\udc00' && next <= '\udfff') {
                                charIndex++;
                                // Subtraction binds before the shift, so this rebuilds the code
                                // point from the pair: U+1F600, stored as D83D DE00, gives (0x3D
                                // << 10) | 0x10000 | 0x200 = 0x1F600, written as &#128512;. A high
                                // surrogate not followed by a low one, or a low surrogate alone,
                                // appends nothing.
                                builder.append("&#").append(current - 55296 << 10 | 0x10000 | next - 56320)
                                        .append(";");
                            }
                        }
                    } else if (current <= '~' && current >= ' ') {
                        // Three spaces become two &nbsp; and then one plain space, so
                        // Html.fromHtml does not collapse them.
                        if (current == ' ') {
                            // Runs of spaces keep their width
                            for (; charIndex + 1 < length && arg.charAt(charIndex + 1) == ' '; charIndex++) {
                                builder.append("&nbsp;");
                            }
                            builder.append(' ');
                        } else {
                            builder.append(current);
                        }
                    } else {
                        // Characters outside printable ASCII become decimal entities, for example
                        // a newline becomes &#10; and 'é' becomes &#233;.
                        builder.append("&#").append((int) current).append(";");
                    }
                }
                escaped = builder.toString();
            }
            escapedArgs[argIndex] = escaped;
        }
        // Html.fromHtml turns the entities back into the characters they stand for, so &nbsp; and
        // &#128512; display as a space and the emoji.
        textView.setText(Html.fromHtml(plural.a.getQuantityString(plural.b, plural.c, escapedArgs)));
        if (model.hashtag.allowFollowing) {
            viewHolder.followButton.setVisibility(View.VISIBLE);
            viewHolder.followButton.bind(model.hashtag, callbacks);
            // The preference defaults to true, so the dialog shows on the first bind that finds
            // following allowed, and the write below turns it off for later binds under this
            // session's preferences.
            if (AnalyticsPrefs.getInstance(userSession).prefs.getBoolean("hashtag_page_follow_nux_modal_shown", true)) {
                DialogBuilder dialogBuilder = new DialogBuilder(context, R.layout.follow_hashtag_nux_modal_layout);
                dialogBuilder.dialog.setCancelable(true);
                dialogBuilder.dialog.setCanceledOnTouchOutside(true);
                Dialog dialog = dialogBuilder.build();
                ((TextView) dialog.findViewById(R.id.bullet_1).findViewById(R.id.bulleted_content)).setText(R.string.follow_hashtags_nux_top_posts);
                ((TextView) dialog.findViewById(R.id.bullet_2).findViewById(R.id.bulleted_content)).setText(R.string.follow_hashtags_nux_latest_stories);
                ((TextView) dialog.findViewById(R.id.bullet_3).findViewById(R.id.bulleted_content)).setText(R.string.follow_hashtags_nux_profiles);
                // The confirmation button gets a DialogDismissListener built on this dialog; back
                // and outside touches can also cancel it, as set above.
                dialog.findViewById(R.id.nux_confirmation_button).setOnClickListener(new DialogDismissListener(dialog));
                dialog.show();
                // Cleared with apply, which updates the in-memory preferences at once and writes
                // to disk in the background.
                AnalyticsPrefs.getInstance(userSession).prefs.edit().putBoolean("hashtag_page_follow_nux_modal_shown", false).apply();
                return;
            }
            // Both returns skip the line below, so the follow button is hidden only when the
            // hashtag does not allow following.
            return;
        }
        viewHolder.followButton.setVisibility(View.GONE);
    }
}
