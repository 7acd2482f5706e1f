/*
 * Shows the offline-comment tip once, pointing at the row of one comment. It runs only when the
 * host fragment has both a view and a list, and only if the seen flag is still false. It builds
 * the tooltip, finds the comment's adapter position and shows the tip only when that row is on
 * screen. The seen flag is written only after the tip is shown. When the row is off screen the
 * tooltip is built but not shown and the flag stays false, so a later run can try again.
 */
package com.bririnix.feed.comments.thread;

import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.ui.widget.tooltippopup.TooltipAnchorMode;
import com.dalnera.ui.widget.tooltippopup.TooltipPopup;
import com.dalnera.ui.widget.tooltippopup.TooltipConfig;
import com.dalnera.ui.widget.tooltippopup.TooltipType;

final class LegacyOfflineCommentNuxRunnable implements Runnable {
    final LegacyCommentThreadFragment host;
    final Comment comment;

    LegacyOfflineCommentNuxRunnable(LegacyCommentThreadFragment commentThreadFragment, Comment comment) {
        this.host = commentThreadFragment;
        this.comment = comment;
    }

    @Override
    public final void run() {
        if (this.host.getView() != null && this.host.getListView() != null) {
            boolean seenNux = AnalyticsPrefs.getInstance(this.host.mediaModel).prefs.getBoolean("seen_offline_comment_nux", false);
            if (!seenNux) {
                TooltipConfig tooltipPopupConfigBuilder = new TooltipConfig(this.host.getView(), this.host.getContext().getString(R.string.offline_comment_nux), TooltipAnchorMode.INSET, TooltipAnchorMode.CLIP, TooltipAnchorMode.INSET, TooltipAnchorMode.CLIP, TooltipType.OFFLINE);
                this.host.tooltip = new TooltipPopup(tooltipPopupConfigBuilder);
                int firstVisiblePosition = this.host.getListViewSafe().getFirstVisiblePosition();
                // This is the last visible position: with the first visible at 10 and 4 children
                // it is 13, so positions 10 to 13 inclusive pass the check below.
                int childCount = (this.host.getListViewSafe().getChildCount() + firstVisiblePosition) - 1;
                int findPosition = this.host.commentAdapter.findPosition(this.comment.id);
                if (findPosition >= firstVisiblePosition && findPosition <= childCount) {
                    boolean singleChild = this.host.getListViewSafe().getChildCount() == 1;
                    // getChildAt takes an index counted from the first visible row, so position 12
                    // with the first visible at 10 is child 2. The second offset flips from -0.5
                    // to 0.5 when the list holds a single row, and the same flag is passed to
                    // show.
                    this.host.tooltip.show(this.host.getListView().getChildAt(findPosition - firstVisiblePosition).findViewById(R.id.row_comment_imageview), singleChild, LegacyCommentThreadFragment.access$2100(this.host, 1.5d), LegacyCommentThreadFragment.access$2100(this.host, singleChild ? 0.5d : -0.5d));
                    AnalyticsPrefs.getInstance(this.host.mediaModel).markOfflineCommentNuxSeen();
                }
            }
        }
    }
}
