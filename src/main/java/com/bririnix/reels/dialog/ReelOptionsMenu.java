/*
 * Builds the options dialog for one reel in the tray and shows it with ReelOptionsClickListener.
 * buildOptions picks labels from three cases: the user's own reel, a blocked or userless owner
 * (only hashtag entries), and another user. Its output is used three ways: for showing, for
 * hasOptions, and again by the click listener to map a tap index to a label. An attribution title
 * from ReelAttributionHelper is added to the dialog and also counts as a reason to show it when
 * there are no entries.
 */
package com.bririnix.reels.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bririnix.android.R;
import com.bririnix.reels.tray.ReelAttributionHelper;
import com.bririnix.reels.model.CtaType;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.ui.swipenavigation.SwipeNavigationHost;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

public final class ReelOptionsMenu {
    final Activity activity;
    final AnalyticsSession analytics;
    /**
     * Kept after show() and never cleared in this file.
     */
    private Dialog dialog;
    final FragmentManager fragmentManager;
    final Fragment fragment;
    MediaController callback;
    final Context context;
    final CachedReel reelItem;
    final SwipeNavigationHost swipeNavigation;
    final UserSession userSession;

    public ReelOptionsMenu(Activity activity, Context context, AnalyticsSession analyticsSession, FragmentManager fragmentManager, Fragment fragment, CachedReel reelItem, UserSession userSession, SwipeNavigationHost swipeNavigation, MediaController mediaController) {
        this.activity = activity;
        this.context = context;
        this.analytics = analyticsSession;
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
        this.reelItem = reelItem;
        this.callback = mediaController;
        this.swipeNavigation = swipeNavigation;
        this.userSession = userSession;
    }

    /**
     * Example for another user's reel that is not hidden and not muted, with the message
     * experiment on: View Profile, Message, then the mute label for that user. Hidden reels get no
     * mute or unmute entry in either the user case or the hashtag case.
     */
    final CharSequence[] buildOptions() {
        Resources resources = this.activity.getResources();
        List arrayList = new ArrayList();
        User user = this.reelItem.owner.getUser();
        if (this.reelItem.isOwn) {
            // Without a swipe host there is nothing to navigate with, so the entry is left out.
            if (this.swipeNavigation != null) {
                arrayList.add(resources.getString(R.string.add_to_your_story_option));
            }
            if (AccessExperiments.editFavoritesEnabled.get().booleanValue()) {
                arrayList.add(resources.getString(R.string.edit_favorites_option));
            }
        } else if (this.reelItem.isBlocked || user == null) {
            if (this.reelItem.owner.getType() == CtaType.HASHTAG) {
                arrayList.add(resources.getString(R.string.view_hashtag_page));
                Hashtag hashtag = new Hashtag(this.reelItem.owner.getId());
                if (!this.reelItem.hidden) {
                    if (this.reelItem.muted) {
                        arrayList.add(resources.getString(R.string.unmute_hashtag_story, new Object[]{hashtag.name}));
                    } else {
                        arrayList.add(resources.getString(R.string.mute_hashtag_story, new Object[]{hashtag.name}));
                    }
                }
            }
        } else {
            arrayList.add(resources.getString(R.string.view_profile));
            if (AccessExperiments.reelTrayMessageEnabled.get().booleanValue()) {
                arrayList.add(resources.getString(R.string.message));
            }
            if (!this.reelItem.hidden) {
                if (this.reelItem.muted) {
                    arrayList.add(resources.getString(getUnmuteTitleRes(), new Object[]{user.userId}));
                } else {
                    arrayList.add(resources.getString(getMuteTitleRes(), new Object[]{user.userId}));
                }
            }
        }
        return (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
    }

    public final boolean hasOptions() {
        // This is true even with zero entries if an attribution exists. The dialog then shows only
        // the attribution title.
        return buildOptions().length > 0 || ReelAttributionHelper.getAttribution(this.context.getResources(), this.reelItem) != null;
    }

    /** The tray's name for hasOptions(). */
    public final boolean canShow() {
        return hasOptions();
    }

    public final void show() {
        CharSequence[] buildOptions = buildOptions();
        DialogBuilder items = new DialogBuilder(this.activity).setItems(buildOptions, new ReelOptionsClickListener(this));
        items.dialog.setCancelable(true);
        items.dialog.setCanceledOnTouchOutside(true);
        // The entry count is passed so the title can be applied with an empty list too.
        ReelAttributionHelper.applyTitle(ReelAttributionHelper.getAttribution(this.context.getResources(), this.reelItem), items, buildOptions.length);
        this.dialog = items.create();
        this.dialog.show();
    }

    /**
     * Both the menu and the click listener call these, so a label built here and the one compared
     * on tap come from the same experiment flag.
     */
    static int getMuteTitleRes() {
        return AccessExperiments.muteUserLabelEnabled.get().booleanValue() ? R.string.mute_user : R.string.mute_story;
    }

    static int getUnmuteTitleRes() {
        return AccessExperiments.muteUserLabelEnabled.get().booleanValue() ? R.string.unmute_user : R.string.unmute_story;
    }
}
