/*
 * Creates and binds the story-unit row of the reel tray, which pairs a ring part and an avatar
 * part on one inflated view. createReelRow inflates the layout without attaching it, hands the
 * view to GB.StoryBGMain, wraps it in a ReelRowViewHolder and tags the view with that holder.
 * bindReelRow binds the ring part through ReelRingBinder first and then the avatar part through
 * ReelItemBinder; the Logged variant does the same through bindReelRingLogged and adds a GB.Log
 * call. createViewHolder and bindViewHolder forward their arguments unchanged.
 */
package com.bririnix.reels.ui.tray;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;

import java.util.List;

public final class ReelRowFactory
{
    public static ReelRowViewHolder createReelRow(final Context context, final ViewGroup viewGroup) {
        final View view = LayoutInflater.from(context).inflate(R.layout.reel_item_story_unit, viewGroup, false);
        GB.StoryBGMain(view);
        final ReelRowViewHolder viewHolder = new ReelRowViewHolder(view);
        // The tag lets code holding only the view get the holder back.
        view.setTag((Object)viewHolder);
        return viewHolder;
    }
    
    public static void bindReelRow(final Context context, final UserSession userSession, final ReelRowViewHolder reelRowViewHolder, final TrayItemModel trayItemModel, final int position, final TrayItemModel secondaryItemModel, final ReelActionListener reelActionListener, final List<String> list, final boolean firstFlag, final AnalyticsSession analyticsSession, final boolean secondFlag, final boolean thirdFlag) {
        // firstFlag and secondFlag reach only the ring binding, while secondaryItemModel and
        // analyticsSession reach only the item binding; thirdFlag goes to both.
        ReelRingBinder.bindReelRing(context, userSession, reelRowViewHolder.reelHolder, trayItemModel, position, reelActionListener, list, firstFlag, secondFlag, thirdFlag);
        ReelItemBinder.bindItem(reelRowViewHolder.avatarHolder, trayItemModel, position, thirdFlag, secondaryItemModel, analyticsSession);
    }
        
    public static void bindReelRowLogged(final Context context, final UserSession userSession, final ReelRowViewHolder reelRowViewHolder, final TrayItemModel trayItemModel, final int position, final TrayItemModel secondaryItemModel, final ReelActionListener reelActionListener, final List<String> list, final boolean firstFlag, final AnalyticsSession analyticsSession, final boolean secondFlag, final boolean thirdFlag) {
        // Same split of arguments as bindReelRow.
        ReelRingBinder.bindReelRingLogged(context, userSession, reelRowViewHolder.reelHolder, trayItemModel, position, reelActionListener, list, firstFlag, secondFlag, thirdFlag);
        GB.Log();
        ReelItemBinder.bindItem(reelRowViewHolder.avatarHolder, trayItemModel, position, thirdFlag, secondaryItemModel, analyticsSession);
    }

    /** The tray adapters' name for createReelRow. */
    public static ReelRowViewHolder createViewHolder(final Context context, final ViewGroup viewGroup) {
        return createReelRow(context, viewGroup);
    }

    /** The tray adapters' name for bindReelRow. */
    public static void bindViewHolder(final Context context, final UserSession userSession, final ReelRowViewHolder reelRowViewHolder, final TrayItemModel trayItemModel, final int position, final TrayItemModel secondaryItemModel, final ReelActionListener reelActionListener, final List<String> list, final boolean firstFlag, final AnalyticsSession analyticsSession, final boolean secondFlag, final boolean thirdFlag) {
        bindReelRow(context, userSession, reelRowViewHolder, trayItemModel, position, secondaryItemModel, reelActionListener, list, firstFlag, analyticsSession, secondFlag, thirdFlag);
    }
}
