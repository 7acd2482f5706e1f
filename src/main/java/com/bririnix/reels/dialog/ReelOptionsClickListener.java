/*
 * Handles a tap in the reel tray options dialog. It rebuilds the label list with
 * ReelOptionsMenu.buildOptions, reads the tapped label by index and compares it with each label
 * that list can hold to decide the action: open the own story camera, edit favorites, mute or
 * unmute a user or hashtag, open a profile or hashtag page, or start a direct message. Matching by
 * text only works if the rebuilt list has the same order as the shown one, so the mute state, the
 * blocked and hidden flags and the experiments must not change while the dialog is open.
 */
package com.bririnix.reels.dialog;

import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import android.content.DialogInterface;

import com.bririnix.android.R;
import com.bririnix.audience.AudienceController;
import com.bririnix.audience.AudienceEntryPoint;
import com.bririnix.audience.AudienceSection;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.bririnix.reels.model.CtaType;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.user.account.User;

import java.util.ArrayList;

final class ReelOptionsClickListener implements DialogInterface.OnClickListener {
    final ReelOptionsMenu menu;

    public ReelOptionsClickListener(ReelOptionsMenu reelOptionsMenu) {
        this.menu = reelOptionsMenu;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // If the rebuilt list were shorter than the shown one, i would be out of range here.
        CharSequence charSequence = this.menu.buildOptions()[i];
        User user = this.menu.reelItem.owner.getUser();
        if (this.menu.activity.getString(R.string.add_to_your_story_option).equals(charSequence)) {
            this.menu.swipeNavigation.navigateTo(-1.0f, true, "your_story_dialog_option", null, null);
        } else if (this.menu.activity.getString(R.string.edit_favorites_option).equals(charSequence)) {
            // The activity must be a FragmentActivity, otherwise this cast throws
            // ClassCastException.
            new AudienceController((android.support.v4.app.FragmentActivity) this.menu.activity, this.menu.userSession).open(AudienceEntryPoint.SELF_REEL_TRAY, AudienceSection.MEMBERS);
        } else if (user != null && this.menu.activity.getString(ReelOptionsMenu.getMuteTitleRes(), new Object[]{user.userId}).equals(charSequence)) {
            // The menu's callback is handed on for the mute request to report back through.
            ClickableSpanBase.setUserReelMuted(true, this.menu.reelItem, this.menu.context, this.menu.fragment.getLoaderManager(), this.menu.userSession, this.menu.callback);
        } else if (user != null && this.menu.activity.getString(ReelOptionsMenu.getUnmuteTitleRes(), new Object[]{user.userId}).equals(charSequence)) {
            ClickableSpanBase.setUserReelMuted(false, this.menu.reelItem, this.menu.context, this.menu.fragment.getLoaderManager(), this.menu.userSession, this.menu.callback);
        } else if (user != null && this.menu.activity.getString(R.string.view_profile).equals(charSequence)) {
            BackStackRequest navigator = new BackStackRequest(this.menu.fragmentManager);
            // This navigates by the owner's pk, not userId.
            navigator.fragment = ProfileNavigation.instance.createProfileFragment(this.menu.userSession, user.pk);
            navigator.commit(BackStackTransition.DEFAULT);
        } else if (this.menu.activity.getString(R.string.message).equals(charSequence)) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(new PendingRecipient(this.menu.reelItem.owner.getUser()));
            // The owner is the single pending recipient, and the activity is passed twice.
            DirectManager.instance.startThread(this.menu.activity, this.menu.analytics, this.menu.userSession, null, null, arrayList, false, false, "reel_options_feed_tray", null, this.menu.activity);
        } else if (this.menu.reelItem.owner.getType() == CtaType.HASHTAG) {
            Hashtag hashtag = new Hashtag(this.menu.reelItem.owner.getId());
            if (this.menu.activity.getString(R.string.view_hashtag_page).equals(charSequence)) {
                BackStackRequest hashtagNavigator = new BackStackRequest(this.menu.fragmentManager);
                hashtagNavigator.fragment = ExploreHost.instance.getChannel().getHashtagFragment(hashtag);
                hashtagNavigator.commit(BackStackTransition.DEFAULT);
            } else if (this.menu.activity.getString(R.string.mute_hashtag_story, new Object[]{hashtag.name}).equals(charSequence)) {
                ClickableSpanBase.setHashtagReelMuted(true, this.menu.reelItem, this.menu.context, this.menu.fragment.getLoaderManager(), this.menu.userSession, this.menu.callback);
            } else if (this.menu.activity.getString(R.string.unmute_hashtag_story, new Object[]{hashtag.name}).equals(charSequence)) {
                ClickableSpanBase.setHashtagReelMuted(false, this.menu.reelItem, this.menu.context, this.menu.fragment.getLoaderManager(), this.menu.userSession, this.menu.callback);
            }
        }
    }
}
