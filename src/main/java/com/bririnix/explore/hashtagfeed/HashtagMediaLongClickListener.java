/*
 * Long-press handler that bind sets on the profile image when the header has an image URL but no
 * reel. With no title it returns false, leaving the press unhandled; otherwise it shows the
 * attribution dialog for the title and consumes the press.
 */
package com.bririnix.explore.hashtagfeed;

import android.view.View;

import com.bririnix.reels.ads.AttributionDialogs;

final class HashtagMediaLongClickListener implements View.OnLongClickListener {
    final HashtagHeaderModel item;
    final HashtagFeedViewHolder viewHolder;

    HashtagMediaLongClickListener(HashtagHeaderModel hashtagHeaderModel, HashtagFeedViewHolder hashtagFeedViewHolder) {
        this.item = hashtagHeaderModel;
        this.viewHolder = hashtagFeedViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.item.title == null) {
            return false;
        }
        AttributionDialogs.showAttributionDialog(this.viewHolder.profileImage.getContext(), item.title);
        return true;
    }
}
