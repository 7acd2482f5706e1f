/*
 * Binds a ReelViewHolder to a tray item in a fixed order: the tray content is bound, the touch
 * handler's leftover state is reset, and a new ZeroRatingAction built from the item, position,
 * listener and reel id list becomes the holder's model, so gestures on a recycled holder act for
 * the current item. The Logged variant calls the logged tray binder and GB.Log in between and is
 * otherwise the same.
 */
package com.bririnix.reels.ui.tray;

import android.content.Context;

import com.gb.atnfas.GB;
import com.dalnera.service.session.UserSession;

import java.util.List;

public final class ReelRingBinder
{
    public static void bindReelRing(final Context context, final UserSession userSession, final ReelViewHolder reelViewHolder, final TrayItemModel trayItemModel, final int position, final ReelActionListener reelActionListener, final List<String> list, final boolean firstFlag, final boolean secondFlag, final boolean thirdFlag) {
        ReelTrayBinder.bindTrayItem(context, userSession, reelViewHolder.contentHolder, trayItemModel, firstFlag, secondFlag, thirdFlag);
        reelViewHolder.touchHandler.reset();
        reelViewHolder.model = new ZeroRatingAction(trayItemModel, userSession, reelActionListener, position, list, reelViewHolder, context);
    }
        
    public static void bindReelRingLogged(final Context context, final UserSession userSession, final ReelViewHolder reelViewHolder, final TrayItemModel trayItemModel, final int position, final ReelActionListener reelActionListener, final List<String> list, final boolean firstFlag, final boolean secondFlag, final boolean thirdFlag) {
        ReelTrayBinder.bindTrayItemLogged(context, userSession, reelViewHolder.contentHolder, trayItemModel, firstFlag, secondFlag, thirdFlag);
        GB.Log();
        reelViewHolder.touchHandler.reset();
        reelViewHolder.model = new ZeroRatingAction(trayItemModel, userSession, reelActionListener, position, list, reelViewHolder, context);
    }
}
