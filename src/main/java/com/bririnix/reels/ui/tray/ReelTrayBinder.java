/*
 * Binds the name, subtitle, colours, alpha and top padding of one tray cell, and closes any
 * pending view tracker. bindTrayItem and a2 perform the same sequence. They differ only in the
 * name colour of an item that is not visible, or is a highlight: a2 uses the holder's `uu` colour
 * and calls GB.Log(). bindTrayItemLogged simply forwards to a2. Each bind registers a new
 * EllipsisListener when the plus-one view exists. A verified preview name also registers a
 * VerifiedNameListener, and both listeners remove themselves once they are done.
 */
package com.bririnix.reels.ui.tray;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.reels.model.CtaType;
import com.bririnix.reels.model.ReelStoryType;
import com.bririnix.reels.prefetch.ReelLoadSource;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.util.ActiveUserCheck;

import java.util.ArrayList;

public final class ReelTrayBinder {
    public static void bindTrayItem(Context context, UserSession userSession, ReelTrayViewHolder reelTrayViewHolder, TrayItemModel trayItem, boolean keepSpace, boolean forcePadding, boolean useYourStoryLabel) {

        ReelUsernameHolder usernameHolder = reelTrayViewHolder.usernameHolder;


        // The name is chosen in order of precedence: an explicit reel title, then the own label
        // for your own reel, then a name derived from the owner.
        if (trayItem.reel.title != null) {
            usernameHolder.usernameView.setText(trayItem.reel.title);
        } else if (trayItem.reel.isOwn) {
            // useYourStoryLabel picks the "your story" string over the shorter own label.
            usernameHolder.usernameView.setText(useYourStoryLabel ? usernameHolder.yourStoryLabel : usernameHolder.ownLabel);
        } else {

            String displayName;
            // Owners that are not users, or that have no cached user, fall back to the owner's
            // plain name.
            if (!CtaType.USER.equals(trayItem.reel.owner.getType()) || trayItem.reel.owner.getUser() == null) {
                displayName = trayItem.reel.owner.getName();
            } else {
                User cachedUser = trayItem.reel.owner.getUser();
                // The owner's own id is shown when there are no viewer users, or when the owner is
                // the current user or is followed. Otherwise the first viewer user's id is shown.
                if (trayItem.getViewerUsers().isEmpty() || ActiveUserCheck.isCurrentUser(userSession, cachedUser) || cachedUser.isFollowingValue()) {
                    displayName = cachedUser.userId;
                } else {
                    // The copy into a list only serves to take the first element. Which element
                    // comes first follows the iteration order of getViewerUsers.
                    displayName = new ArrayList<>(trayItem.getViewerUsers()).get(0).userId;
                }
            }
            // Only a preview of a verified user owner (isBooleanTrue) takes the deferred path.
            // Every other case sets the text immediately.
            if (!trayItem.isPreview || trayItem.reel.owner.getType() != CtaType.USER || trayItem.reel.owner.getUser() == null || !trayItem.reel.owner.getUser().isBooleanTrue()) {
                usernameHolder.usernameView.setText(displayName);
            } else {
                // The text is set later by VerifiedNameListener, because the badge must fit the
                // view's measured width, which is not yet known during bind.
                usernameHolder.usernameView.getViewTreeObserver().addOnPreDrawListener(new VerifiedNameListener(usernameHolder, displayName));
            }
        }
        int color = 0;
        if (usernameHolder.plusOneView != null) {
            // A new listener is added on every bind. It removes itself only once the first line is
            // not ellipsized.
            usernameHolder.usernameView.getViewTreeObserver().addOnGlobalLayoutListener(new EllipsisListener(usernameHolder));
            TextView textView = usernameHolder.plusOneView;
            if (trayItem.isVisibleInTray()) {
                color = usernameHolder.viewingColor;
            } else {
                color = usernameHolder.plusOneView.getContext().getResources().getColor(R.color.grey_7);
            }

            textView.setTextColor(color);
        }


        // Highlights never get the visible colour, even when they are visible in the tray.
        boolean unViewed = (trayItem.isVisibleInTray() && (trayItem.reel.storyType != ReelStoryType.HIGHLIGHT));
        TextView textView2 = usernameHolder.usernameView;
        textView2.setTextColor(unViewed ? usernameHolder.viewingColor : usernameHolder.mainColor);


        boolean isSubtitle = trayItem.reel.subtitleInfo != null && !TextUtils.isEmpty(trayItem.reel.subtitleInfo.text);
        if (isSubtitle) {
            usernameHolder.subtitleView.setText(trayItem.reel.subtitleInfo.text);
            usernameHolder.subtitleView.setVisibility(View.VISIBLE);
            usernameHolder.subtitleView.setTextColor(trayItem.isVisibleInTray() ? usernameHolder.viewingColor : usernameHolder.subtitleView.getContext().getResources().getColor(R.color.grey_7));
        } else {
            usernameHolder.subtitleView.setText("");
            // keepSpace keeps the subtitle's row height with INVISIBLE, while GONE collapses it.
            usernameHolder.subtitleView.setVisibility(keepSpace ? View.INVISIBLE : View.GONE);
        }
        // Records which reel this cell now shows, so that the holder can be matched to its reel
        // after recycling.
        reelTrayViewHolder.reelId = trayItem.reel.id;
        if (trayItem.reel.muted) {
            // Muted reels are dimmed. Alpha is set on both branches so that a recycled cell never
            // keeps the previous reel's dimming.
            reelTrayViewHolder.container.setAlpha(0.3f);
        } else {
            reelTrayViewHolder.container.setAlpha(1.0f);
        }
        int padding = 0;
        // Padding is added above the avatars for previews or when the caller forces it. Otherwise
        // it is reset to zero, because the cell may be recycled.
        if (trayItem.isPreview || forcePadding) {
            padding = context.getResources().getDimensionPixelSize(R.dimen.tray_padding_above_avatars);
        }
        DisplayUtil.setPaddingTop(reelTrayViewHolder.container, padding);

        if (reelTrayViewHolder.viewTracker != null) {
            // The tracker left from a previous bind is finished as a scroll-tray load and cleared,
            // so it finishes at most once.
            reelTrayViewHolder.viewTracker.finish(ReelLoadSource.SCROLL_TRAY);
            reelTrayViewHolder.viewTracker = null;
        }

    }


    /** The tray cell bind of the logged row (a2). */
    public static void bindTrayItemLogged(Context context, UserSession userSession, ReelTrayViewHolder reelTrayViewHolder, TrayItemModel trayItem, boolean keepSpace, boolean forcePadding, boolean useYourStoryLabel) {
        // Forwards unchanged to a2.
        a2(context, userSession, reelTrayViewHolder, trayItem, keepSpace, forcePadding, useYourStoryLabel);
    }

    public static void a2(Context context, UserSession userSession, ReelTrayViewHolder reelTrayViewHolder, TrayItemModel trayItem, boolean keepSpace, boolean forcePadding, boolean useYourStoryLabel) {
        ReelUsernameHolder usernameHolder = reelTrayViewHolder.usernameHolder;
        if (trayItem.reel.title != null) {
            usernameHolder.usernameView.setText(trayItem.reel.title);
        } else if (trayItem.reel.isOwn) {
            usernameHolder.usernameView.setText(useYourStoryLabel ? usernameHolder.yourStoryLabel : usernameHolder.ownLabel);
        } else {

            String displayName;
            if (!CtaType.USER.equals(trayItem.reel.owner.getType()) || trayItem.reel.owner.getUser() == null) {
                displayName = trayItem.reel.owner.getName();
            } else {
                User cachedUser = trayItem.reel.owner.getUser();
                if (trayItem.getViewerUsers().isEmpty() || ActiveUserCheck.isCurrentUser(userSession, cachedUser) || cachedUser.isFollowingValue()) {
                    displayName = cachedUser.userId;
                } else {
                    displayName = new ArrayList<>(trayItem.getViewerUsers()).get(0).userId;
                }
            }
            if (!trayItem.isPreview || trayItem.reel.owner.getType() != CtaType.USER || trayItem.reel.owner.getUser() == null || !trayItem.reel.owner.getUser().isBooleanTrue()) {
                usernameHolder.usernameView.setText(displayName);
            } else {
                usernameHolder.usernameView.getViewTreeObserver().addOnPreDrawListener(new VerifiedNameListener(usernameHolder, displayName));
            }

        }


        if (usernameHolder.plusOneView != null) {
            usernameHolder.usernameView.getViewTreeObserver().addOnGlobalLayoutListener(new EllipsisListener(usernameHolder));
            TextView textView = usernameHolder.plusOneView;
            textView.setTextColor(trayItem.isVisibleInTray() ? usernameHolder.viewingColor : usernameHolder.plusOneView.getContext().getResources().getColor(R.color.grey_7));
        }


        boolean unViewed = (trayItem.isVisibleInTray() && (trayItem.reel.storyType != ReelStoryType.HIGHLIGHT));
        TextView textView2 = usernameHolder.usernameView;
        int nameColor;
        if (unViewed) {
            nameColor = usernameHolder.viewingColor;
        } else {
            // The only divergence from bindTrayItem: a name that is not visible, or is a
            // highlight, uses `uu` rather than mainColor.
            nameColor = usernameHolder.uu;
            GB.Log();
        }
        textView2.setTextColor(nameColor);

        boolean isSubtitle = trayItem.reel.subtitleInfo != null && !TextUtils.isEmpty(trayItem.reel.subtitleInfo.text);
        if (isSubtitle) {
            usernameHolder.subtitleView.setText(trayItem.reel.subtitleInfo.text);
            usernameHolder.subtitleView.setVisibility(View.VISIBLE);
            usernameHolder.subtitleView.setTextColor(trayItem.isVisibleInTray() ? usernameHolder.viewingColor : usernameHolder.subtitleView.getContext().getResources().getColor(R.color.grey_7));
        } else {
            usernameHolder.subtitleView.setText("");
            usernameHolder.subtitleView.setVisibility(keepSpace ? View.INVISIBLE : View.GONE);
        }
        reelTrayViewHolder.reelId = trayItem.reel.id;
        if (trayItem.reel.muted) {
            reelTrayViewHolder.container.setAlpha(0.3f);
        } else {
            reelTrayViewHolder.container.setAlpha(1.0f);
        }
        int padding = 0;
        if (trayItem.isPreview || forcePadding) {
            padding = context.getResources().getDimensionPixelSize(R.dimen.tray_padding_above_avatars);
        }
        DisplayUtil.setPaddingTop(reelTrayViewHolder.container, padding);

        if (reelTrayViewHolder.viewTracker != null) {
            reelTrayViewHolder.viewTracker.finish(ReelLoadSource.SCROLL_TRAY);
            reelTrayViewHolder.viewTracker = null;
        }

    }
}
