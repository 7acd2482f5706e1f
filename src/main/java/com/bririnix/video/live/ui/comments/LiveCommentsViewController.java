/*
 * Ties the comment options presenter, the page fetcher and the shared LiveCommentState together
 * for one broadcast, and styles the avatar likes view. The fetcher receives this controller so
 * that its callbacks write into state. updateForOffset reads pin events from that state to choose
 * which comment the presenter shows as pinned.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.video.live.api.LiveComment;
import com.bririnix.video.live.api.CommentEntryType;
import com.bririnix.video.live.guest.GuestEligibility;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.avatarlike.AvatarLikesView;
import com.dalnera.user.account.User;

import java.util.Map;

public final class LiveCommentsViewController {
    public boolean hasLoaded;
    public CommentOptionsPresenter commentMenu;
    public LiveCommentsFetcher fetcher;
    public LiveCommentState state;
    public AvatarLikesView likesView;

    public LiveCommentsViewController(User broadcaster, View containerView, BaseFragment baseFragment, UserSession userSession, GuestEligibility liveSettings, ReelViewerFragment reelViewerFragment) {
        commentMenu = new CommentOptionsPresenter(broadcaster, containerView, baseFragment, userSession, liveSettings, reelViewerFragment);
        fetcher = new LiveCommentsFetcher(baseFragment.getContext(), baseFragment.getLoaderManager(), userSession, this);
        state = new LiveCommentState();
        likesView = (AvatarLikesView) containerView.findViewById(R.id.avatar_likes_view);
        String heartColor = AccessExperiments.liveHeartColor.getValue();
        // The value "default" leaves the view's own heart color in place; any other value is
        // passed on as the color.
        if (!"default".equals(heartColor)) {
            likesView.setHeartColor(heartColor);
        }
        String highlightedHeartColor = AccessExperiments.liveHighlightedHeartColor.getValue();
        if (!"default".equals(highlightedHeartColor)) {
            likesView.setHeartHighlightColor(highlightedHeartColor);
        }
    }

    public final void updateForOffset(int i) {
        // The latest pin or unpin event at or before the offset decides what is pinned. Example
        // with events {5: PIN c1, 20: UNPIN}: offset 12 pins c1, while offsets 25 and 3 clear the
        // pin.
        Map.Entry<Integer, LiveComment> floorEntry = state.commentPages.floorEntry(i);
        LiveComment commentEntry = null;
        if (floorEntry != null) {
            commentEntry = floorEntry.getValue();
        }
        if (commentEntry != null && commentEntry.event != CommentEntryType.UNPIN) {
            // Any event type other than PIN or UNPIN is rejected with IllegalStateException.
            if (commentEntry.event != CommentEntryType.PIN) {
                throw new IllegalStateException();
            }
            commentMenu.setPinnedMedia(commentEntry.comment);
            return;
        }
        commentMenu.setPinnedMedia(null);
    }
}
