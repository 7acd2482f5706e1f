/*
 * Binds the tray's watch-all text and handles opening a reel from the tray. bindSeeAllFooter
 * refreshes the tray view, sets a StoryTrayClickListener on the text and builds a label from an
 * icon span plus text, tinted by whether there are new reels. scrollToReel opens the reel at once
 * when its item is bound. Otherwise it attaches a ReelScrollListener and smooth-scrolls, so the
 * reel opens once the item is fully in view.
 */
package com.bririnix.reels.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.prefetch.ReelAvatarBinder;
import com.bririnix.reels.prefetch.ReelLoadSource;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.bririnix.zero.config.LiveManagers;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.service.session.UserSession;

public final class TrayViewBinder {
    public static void bindSeeAllFooter(Context context, UserSession userSession, TextView textView, int i, RecyclerView recyclerView, String reelKey, ReelTrayView reelTrayView) {
        // onRefresh is called on every bind, before the text is shown.
        reelTrayView.onRefresh();
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(new StoryTrayClickListener(userSession, reelTrayView, recyclerView, reelKey, context, textView, i));
        // hasBanner is true when the live config's d contains "ig_story_data_banner"; it decides
        // the icon, the padding and the label string.
        final boolean hasBanner = LiveManagers.forUser(userSession).getConfig().d.contains("ig_story_data_banner");
        int icon = hasBanner ? R.drawable.spinsta_data_white : R.drawable.tray_play_icon;

        Drawable drawable = com.dalnera.common.util.ResourceUtil.getDrawable(context, icon).mutate();
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        com.dalnera.ui.text.DrawableSpan iconSpan = new com.dalnera.ui.text.DrawableSpan(drawable);
        // The padding applies only to the play icon; the banner icon gets none.
        if (!hasBanner) {

            iconSpan.rightPadding = context.getResources().getDimensionPixelOffset(R.dimen.radio_button_min_padding_right);
            iconSpan.leftPadding = context.getResources().getDimensionPixelOffset(R.dimen.radio_button_min_padding_left);
        }
        String string;
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append(" ");
        // The icon span covers only the leading space at index 0, and the label is appended after
        // it.
        ssb.setSpan(iconSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (hasBanner) {
            string = context.getResources().getString(R.string.stories_tray_zero_banner_text);
        } else {
            string = context.getResources().getString(R.string.stories_tray_watch_all);
        }
        ssb.append(string);
        textView.setText(ssb);

        // i is the new-reel count: above zero selects grey_9, and zero or less selects grey_5.
        int grey = i > 0 ? R.color.grey_9 : R.color.grey_5;

        // The filter is set after setText, but the span holds this same drawable, so the colour
        // that GB.PlayIconStoryMain returns still reaches the drawn icon.
        drawable.setColorFilter(ColorFilters.fromColor(GB.PlayIconStoryMain(textView, ContextCompat.getColor(context, grey))));

        GB.seeAllStoryMain(textView, ContextCompat.getColor(context, grey));
    }

    /** The main feed tray's name for scrollToReel ("watch all" opens its first unread reel). */
    public static void bind(RecyclerView recycler, Reel reel, StoryTapCallback callback, FeedSource feedSource, String type, ReelAvatarBinder avatarBinder) {
        scrollToReel(recycler, reel, callback, feedSource, type, avatarBinder);
    }

    public static void scrollToReel(RecyclerView recycler, Reel reel, StoryTapCallback callback, FeedSource feedSource, String type, ReelAvatarBinder avatarBinder) {
        // The binder is optional; null skips reporting the load source.
        if (avatarBinder != null) {
            avatarBinder.reportLoadSource(ReelLoadSource.LOAD_OTHER_REEL);
        }
        ReelTrayAdapter reelTrayAdapter = (ReelTrayAdapter) recycler.getAdapter();
        int index = reelTrayAdapter.indexOfReel(reel);

        // Null means the item at index has no bound view holder, for example because it is off
        // screen, so the reel cannot open yet.
        ReelItemView reelItemView = (ReelItemView) recycler.findViewHolderForAdapterPosition(index);
        if (reelItemView != null) {

            callback.openReel(reel, index, reelTrayAdapter.reelIds, type, recycler, feedSource);

        } else {

            // The listener is added before scrolling so it receives the scroll's first events.
            recycler.addOnScrollListener(new ReelScrollListener(index, callback, reel, reelTrayAdapter, type, feedSource));

            // Scroll so that the item before the target stays in view when scrolling backwards
            int trueIndex = index <= ((LinearLayoutManager) recycler.getLayoutManager()).findLastCompletelyVisibleItemPosition() ? Math.max(index - 1, 0) : index;
            // With the last completely visible item at 5, index 3 scrolls to 2 and index 10
            // scrolls to 10; index 0 stays at 0 through Math.max.
            recycler.smoothScrollToPosition(trueIndex);
        }
    }
}
