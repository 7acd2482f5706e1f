/*
 * Handles the response of a reel fetch for ProfileFragment. It turns the returned reel, live
 * broadcast and, if the encore experiment allows, story item into cached items on the fragment,
 * then settles any pending story push-notification launch. After that it reports the load time and
 * the selected reel to reelsLoader and clears the loading state. Failure only clears loading.
 */
package com.bririnix.profile.detail;

import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.reels.api.ReelsResponse;
import com.bririnix.reels.model.CtaType;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelsUpdate;
import com.bririnix.reels.model.StoryItem;
import com.bririnix.reels.ui.ReelSelector;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.user.notification.NotificationType;

import java.util.Collections;
import java.util.List;

final class ReelFetchCallback extends ApiCallback {
    final ProfileFragment owner;
    /**
     * Captured when the callback is constructed, so the reported duration runs from creation to
     * success.
     */
    private final long startTimeMillis = System.currentTimeMillis();


    public ReelFetchCallback(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFail(ApiError error) {
        this.owner.setLoading(false);
    }

    @Override
    public final void onSuccess(Object result) {
        ReelsResponse reelsResponse = (ReelsResponse) result;
        LiveBroadcastItem universalLiveBroadcast = reelsResponse.liveBroadcast;
        Reel universalReel = reelsResponse.reel;
        // With the experiment off, the story item is dropped and owner.storyItem becomes null.
        StoryItem universalStoryItem = !AccessExperiments.liveEncoreConsumptionEnabled.getValue().booleanValue() ? null : reelsResponse.storyItem;

        // Each of the three fields is set to null when the response lacks that part, which
        // replaces any earlier value. The flag passed to getOrCreate is true only when the reel
        // owner is a USER whose id equals the session's userPk.
        owner.reelItem = universalReel == null ? null : ReelCache.getInstance(owner.session).getOrCreate(universalReel, universalReel.getOwner().getType() == CtaType.USER && owner.session.userPk.equals(universalReel.getOwner().getId()));
        owner.liveItem = universalLiveBroadcast == null ? null : ReelCache.getInstance(owner.session).getOrCreate(universalLiveBroadcast);
        owner.storyItem = universalStoryItem == null ? null : ReelCache.getInstance(owner.session).getOrCreate(universalStoryItem);

        ReelSelector reelSelector = ProfileFragment.getReelSelector(this.owner);

        // A story push notification asked for a specific item: auto-launch it if it is in the reel.
        if (this.owner.pendingLaunch != null && this.owner.pendingLaunch.type == NotificationType.USER_STORY) {
            String targetUserId = this.owner.pendingLaunch.targetId;
            // Cleared before the search, so each notification is handled once, whether or not the
            // launch succeeds.
            this.owner.pendingLaunch = null;
            boolean notFound = false;
            // notFound stays false when there is no selector or no target id. A non-empty selector
            // with a null target is therefore still flagged.
            if (reelSelector != null && targetUserId != null) {
                List<ReelItem> items = reelSelector.getFallbackReel().getItems();
                Integer index = null;

                for (int i = 0; i < items.size(); ++i) {
                    ReelItem item = items.get(i);
                    // Only REEL-type items whose reel id equals the target count as a match.
                    if (item.itemType == ItemType.REEL && item.reel.id.equals(targetUserId)) {
                        index = i;
                        break;
                    }
                }
                notFound = index == null;
            }

            // Example: the target's id matches no REEL item, so notFound is true. The pending reel
            // is then cleared and a failure toast is shown instead of flagging the selector.
            if (reelSelector != null && !reelSelector.allAreEmpty() && !notFound) {
                reelSelector.flagged = true;
            } else {
                this.owner.reelLauncher.pendingReel = null;
                Toast.makeText(this.owner.getContext(), R.string.story_push_notification_launch_failure, Toast.LENGTH_LONG).show();
            }
        }

        // The update carries either the selector's selected reel alone or an empty list.
        List allReels = reelSelector != null && reelSelector.getSelectedReel() != null ? Collections.singletonList(reelSelector.getSelectedReel()) : Collections.emptyList();
        this.owner.reelsLoader.onReelsLoaded(System.currentTimeMillis() - this.startTimeMillis, new ReelsUpdate(allReels, this.owner.session), false);
        this.owner.setLoading(false);
    }
}
