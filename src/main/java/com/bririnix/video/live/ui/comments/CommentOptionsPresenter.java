/*
 * Offers the comment options dialog for a live broadcast and resumes the reel viewer when that
 * dialog closes. The constructor passes the view, fragment, session and broadcaster to
 * AbstractCommentsController, along with a flag telling it whether the guest limit is BROADCASTER.
 * bindPinnedMedia builds the option list from who is watching and who wrote the comment.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.video.live.guest.GuestEligibility;
import com.bririnix.video.live.guest.GuestLimit;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

public final class CommentOptionsPresenter extends AbstractCommentsController implements DismissCallback {
    private final GuestEligibility liveSettings;
    public final ReelViewerFragment reelViewerFragment;

    public CommentOptionsPresenter(User broadcaster, View commentContainer, BaseFragment fragment, UserSession session, GuestEligibility liveSettings, ReelViewerFragment reelViewerFragment) {
        super(commentContainer, fragment, session, broadcaster, null, liveSettings.getGuestLimit() == GuestLimit.BROADCASTER);
        this.liveSettings = liveSettings;
        this.reelViewerFragment = reelViewerFragment;
    }

    @Override
    public final void bindPinnedMedia(Comment comment) {
        NotificationDialogHelper notificationDialogHelper = this.getMediaHelper();
        // Delete is listed only when the session user equals the controller's user. Report is
        // listed only when the helper's user differs from the comment's author. One comment can
        // therefore get both options, either one, or neither.
        boolean userIsBroadcaster = this.userSession.user.equals(this.user);
        List arrayList = new ArrayList();
        if (userIsBroadcaster) {
            arrayList.add(notificationDialogHelper.context.getString(R.string.delete_comment));
        }
        if (!notificationDialogHelper.user.equals(comment.user)) {
            arrayList.add(notificationDialogHelper.context.getString(R.string.report_comment));
        }
        CharSequence[] charSequenceArr = (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
        // With no options, no tap event is logged and no dialog opens. Otherwise the tap is logged
        // first, and this presenter is passed in several callback positions of the dialog.
        if (charSequenceArr.length > 0) {
            ReelViewerFragment.logTapEvent(reelViewerFragment, "dialog");
            this.getMediaHelper().showFollowDialog(comment, charSequenceArr, this.getFollowManager(), presenter, this, null, this, liveSettings, this, this);
        }
    }

    @Override
    protected final boolean canCollapse() {
        // Collapsing is allowed only while the expanded-comments experiment is off.
        return !AccessExperiments.liveEncoreExpandedCommentsViewEnabled.getValue().booleanValue();
    }

    @Override
    public final void onDismissed() {
        ReelViewerFragment.resumeProgress(reelViewerFragment);
    }
}
