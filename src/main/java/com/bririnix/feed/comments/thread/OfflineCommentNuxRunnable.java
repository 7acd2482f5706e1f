/*
 * Shows the offline_comment_nux tooltip anchored on a given comment's avatar. It runs only while
 * the view and list exist, the seen_offline_comment_nux preference is false and the comment's row
 * is on screen. After showing the tooltip it calls markOfflineCommentNuxSeen for the session's
 * user.
 */
package com.bririnix.feed.comments.thread;

import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.tooltip.TooltipBuilder;
import com.bririnix.tooltip.TooltipDefaults;
import com.bririnix.tooltip.ViewPositioner;
import com.bririnix.tooltip.holder.TextTooltip;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class OfflineCommentNuxRunnable
    implements Runnable
{

    final CommentThreadFragment fragment;
    final Comment comment;

    OfflineCommentNuxRunnable(CommentThreadFragment threadFragment, Comment comment)
    {
        fragment = threadFragment;
        this.comment = comment;
    }

    @Override
    public final void run()
    {
        int defaultPadding = 0;
        if (fragment.getView() == null || fragment.getListView() == null
                || AnalyticsPrefs.getInstance(fragment.userSession).prefs.getBoolean("seen_offline_comment_nux", false))
        {
            return;
        }
        int firstVisiblePosition = fragment.getListViewSafe().getFirstVisiblePosition();
        int lastVisiblePosition = fragment.getListViewSafe().getLastVisiblePosition();
        int position = fragment.adapter.findPosition(comment.id);
        // findPosition returning -1 is also below the first visible position, so a comment missing
        // from the list shows nothing.
        if (position < firstVisiblePosition || position > lastVisiblePosition)
        {
            return;
        }
        int singleChild;
        // With a single child row the tooltip goes ABOVE and offsetY is the row padding plus
        // getScaledAvatarSize at 0.5. Otherwise it goes BELOW with no padding and a factor of
        // -0.5.
        if (fragment.getListViewSafe().getChildCount() == 1)
        {
            singleChild = 1;
        } else
        {
            singleChild = 0;
        }
        int padding = singleChild != 0 ? fragment.getResources().getDimensionPixelOffset(R.dimen.row_comment_vertical_padding) : defaultPadding;
        TooltipBuilder builder = new TooltipBuilder<>(fragment.getActivity(),
                new TextTooltip(fragment.getResources().getString(R.string.offline_comment_nux)));
        // The tooltip is attached to the list's parent view group.
        builder.decorView = (ViewGroup)fragment.getListView().getParent();
        int offsetX = CommentThreadFragment.getScaledAvatarSize(fragment, 1.0);
        int offsetY = padding + CommentThreadFragment.getScaledAvatarSize(fragment, singleChild != 0 ? 0.5 : -0.5);
        // position - firstVisiblePosition turns the adapter position into a child index; e.g.
        // position 12 with first visible 10 gives child 2.
        View anchor = fragment.getListView().getChildAt(position - firstVisiblePosition).findViewById(R.id.row_comment_imageview);
        builder.positioner = new ViewPositioner(offsetX, offsetY, anchor);
        builder.position = singleChild != 0 ? TooltipDefaults.ABOVE : TooltipDefaults.BELOW;
        builder.autoHide = true;
        builder.build().show();
        AnalyticsPrefs.getInstance(fragment.userSession).markOfflineCommentNuxSeen();
    }
}
