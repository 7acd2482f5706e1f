/*
 * Creates and binds the replay tray cell, which uses the single-avatar holder.
 * createReplayViewHolder inflates the layout and wraps it. bindReplayUnit binds the ring and item
 * state first, then the avatar. createViewHolder and bindViewHolder forward to these two.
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

public final class ReplayUnitFactory {
    public static SingleAvatarViewHolder createReplayViewHolder(Context context, ViewGroup inflater) {
        // The layout is inflated without attaching it; the parent only supplies layout parameters,
        // and the caller attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.reel_item_replay_unit, inflater, false);
        GB.StoryBGMain(view);
        SingleAvatarViewHolder holder = new SingleAvatarViewHolder(view);
        // The tag lets code that holds only the view get back its holder.
        view.setTag(holder);
        return holder;
    }

    public static void bindReplayUnit(Context context, UserSession session, SingleAvatarViewHolder holder, TrayItemModel model, int position, TrayItemModel nextModel, ReelActionListener actionListener, List<String> list, boolean isViewingFreeMedia, AnalyticsSession analyticsSession, boolean gradientEnabled) {
        // itemState gets the ring binding, together with the action listener and the reel id list.
        // avatarHolder then gets the avatar state for the same model and position, so both calls
        // are needed for the cell to show the new model.
        ReelRingBinder.bindReelRing(context, session, holder.itemState, model, position, actionListener, list, isViewingFreeMedia, gradientEnabled, false);
        SingleAvatarBinder.bindSingleAvatar(holder.avatarHolder, model, position, nextModel, analyticsSession);
    }

    /** The tray adapters' name for createReplayViewHolder. */
    public static SingleAvatarViewHolder createViewHolder(Context context, ViewGroup parent) {
        return createReplayViewHolder(context, parent);
    }

    /** The tray adapters' name for bindReplayUnit. */
    public static void bindViewHolder(Context context, UserSession session, SingleAvatarViewHolder holder, TrayItemModel model, int position, TrayItemModel nextModel, ReelActionListener actionListener, List<String> list, boolean isViewingFreeMedia, AnalyticsSession analyticsSession, boolean gradientEnabled) {
        bindReplayUnit(context, session, holder, model, position, nextModel, actionListener, list, isViewingFreeMedia, analyticsSession, gradientEnabled);
    }
}
