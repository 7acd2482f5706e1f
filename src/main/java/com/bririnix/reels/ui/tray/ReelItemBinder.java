/*
 * Binds one tray item into a recycled ReelItemHolder. It first resets every overlay left from the
 * previous item, then builds a new ReelDisplayState. Next, it calls ReelViewHelper to set up the
 * ring, and applies one state overlay: an empty own story, unviewed media, a failed upload, or a
 * live broadcast. After that, ReelViewHelper adds the badge and the pulse or avatar. Finally, the
 * branding badge and checkmark are applied. The display state must be built before any
 * ReelViewHelper call, because each of them reads it.
 */
package com.bririnix.reels.ui.tray;

import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.reels.model.ReelStoryType;
import com.bririnix.reels.ui.badge.ReelBrandingBadgeView;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.experiments.AccessExperiments;

public final class ReelItemBinder {
    /** Binds one tray avatar (the vertical tray's name for bindItem). */
    public static void bindAvatar(ReelItemHolder holder, TrayItemModel trayItem, int position, boolean animate, TrayItemModel boundReel, AnalyticsSession session) {
        bindItem(holder, trayItem, position, animate, boundReel, session);
    }

    public static void bindItem(final ReelItemHolder holder, final TrayItemModel trayItem, final int position, final boolean animate, final TrayItemModel boundReel, AnalyticsSession session) {
        // The holder is reused between items, so every optional overlay is hidden here. Only the
        // branch chosen below turns one back on.
        ReelViewHelper.hideOverlays(holder.avatarHolder);
        if (holder.emptyBadgeView != null) {
            holder.emptyBadgeView.setVisibility(View.INVISIBLE);
        }
        if (holder.offlineView != null) {
            holder.offlineView.setVisibility(View.INVISIBLE);
            holder.offlineView.setText("");
        }
        if (holder.brandingBadge != null) {
            holder.brandingBadge.setVisibility(View.INVISIBLE);
        }
        final ReelAvatarHolder avatarHolder = holder.avatarHolder;
        avatarHolder.displayState = new ReelDisplayState(trayItem);
        // bindRing makes the spinner visible and sets its state and red error colour. The branches
        // below run afterwards so they can hide the spinner or override those values.
        ReelViewHelper.bindRing(avatarHolder, trayItem, boundReel, animate);
        // An own reel with no media that is not a highlight, shown without a border, gets the
        // empty badge in place of the ring.
        if (trayItem.reel.isOwn && trayItem.reel.getMedia().isEmpty() && trayItem.reel.storyType != ReelStoryType.HIGHLIGHT && !trayItem.showBorder) {
            if (holder.emptyBadgeView == null) {
                holder.emptyBadgeView = holder.emptyBadgeStub.inflate();
            }
            holder.emptyBadgeView.setVisibility(View.VISIBLE);
            avatarHolder.spinner.setVisibility(View.INVISIBLE);
        } else if (trayItem.hasUnviewedMedia()) {
            if (avatarHolder.failedView == null) {
                avatarHolder.failedView = avatarHolder.failedStub.inflate();
            }
            avatarHolder.failedView.setVisibility(View.VISIBLE);
            avatarHolder.spinner.setState(2);
        } else if (trayItem.reel.hasFailedUpload()) {
            // With the experiment on, the ring turns grey and a pending-upload count replaces the
            // failed view.
            if (AccessExperiments.storiesPostingOfflineUiEnabled.get()) {
                avatarHolder.spinner.setErrorColour(avatarHolder.spinner.getResources().getColor(R.color.grey_9));
                if (holder.offlineView == null) {
                    holder.offlineView = (TextView) holder.offlineStub.inflate();
                }
                holder.offlineView.setVisibility(View.VISIBLE);

                TextView textView = holder.offlineView;
                int pendingCount = 0;
                // Only own reels are counted, so another user's failed reel shows "0".
                if (trayItem.reel.isOwn) {
                    for (int index = 0; index < trayItem.reel.items.size(); index++) {
                        if (!trayItem.reel.items.get(index).isUploaded()) {
                            pendingCount++;
                        }
                    }
                }
                // Counts above nine collapse to "+". For example, 3 pending items show "3" and 12
                // show "+".
                textView.setText(pendingCount > 9 ? "+" : String.valueOf(pendingCount));
            } else {
                if (avatarHolder.failedView == null) {
                    avatarHolder.failedView = avatarHolder.failedStub.inflate();
                }
                avatarHolder.failedView.setVisibility(View.VISIBLE);
            }
            avatarHolder.spinner.setState(2);
        } else if (trayItem.hasLiveBroadcast()) {
            if (avatarHolder.failedView == null) {
                avatarHolder.failedView = avatarHolder.failedStub.inflate();
            }
            avatarHolder.failedView.setVisibility(View.VISIBLE);
            avatarHolder.spinner.setState(2);
        }
        ReelViewHelper.showBadge(avatarHolder, trayItem);
        ReelViewHelper.showPulseOrAvatar(avatarHolder, trayItem, position, session);
        if (ReelBrandingBadgeView.hasBrandingType(trayItem.reel.owner)) {
            if (holder.brandingBadge == null) { // 从布局里的ViewStub展开
                holder.brandingBadge = (ReelBrandingBadgeView) holder.brandingBadgeStub.inflate();
            }

            // 设置可见性：总是 VISIBLE
            holder.brandingBadge.setVisibility(View.VISIBLE);

            // 设置品牌类型
            holder.brandingBadge.setBrandingType(trayItem.reel.owner.getBrandingType());

            // The branding badge uses its active colour only when the item is not visible in the
            // tray.
            boolean isActive = !trayItem.isVisibleInTray();
            holder.brandingBadge.setActiveColorState(isActive);
        }
        LazyView lazyView = holder.checkmarkOverlay;
        // The checkmark is GONE (8) without a border and VISIBLE (0) with one.
        lazyView.setVisibility(!trayItem.showBorder ? 8 : 0);
    }
}
