/*
 * Handles a tap on a share target in the Direct inbox by opening a visual reply for that target's
 * thread. It passes the stored caption, and the bounds DisplayUtil.getViewBounds gives for the
 * tapped view, to DirectInboxFragment.openVisualReply. Afterwards it animates the recipient search
 * view if it is expanded. Two Logger calls that share a token bracket the whole handler.
 */
package com.bririnix.direct.inbox.cell;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.fragment.inbox.DirectInboxFragment;
import com.bririnix.direct.fragment.inbox.RecipientSearchController;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;
import com.dalnera.ui.widget.search.SearchAnimation;
import com.dalnera.ui.widget.search.SearchState;
import com.dalnera.user.account.User;

import java.util.Collections;
import java.util.List;

public final class ShareTargetClickListener implements View.OnClickListener {
    final String caption;
    final DirectInboxFragment fragment;
    final DirectShareTarget shareTarget;

    /**
     * All three values are kept as given and read only when the target is tapped.
     */
    public ShareTargetClickListener(DirectInboxFragment fragment, DirectShareTarget shareTarget, String caption) {
        this.fragment = fragment;
        this.shareTarget = shareTarget;
        this.caption = caption;
    }

    @Override
    public final void onClick(View view) {
        // The value returned here is passed to the closing Logger call at the end, pairing the two
        // calls.
        int handlerToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1091627896);
        User currentUser = this.fragment.session.user;
        // For a group, the model also takes the second recipient's username, so a group target
        // needs at least two recipients or get(1) throws IndexOutOfBoundsException.
        boolean isGroup = this.shareTarget.isGroup();
        // An unmodifiable view of the target's recipients, so this handler cannot alter that list.
        List recipients = Collections.unmodifiableList(this.shareTarget.recipients);
        // With no recipients the reply is addressed by the current user's name.
        DirectInboxFragment.openVisualReply(this.fragment, new DirectVisualMessageReplyViewModel(this.shareTarget.getThreadId(), this.shareTarget.name, recipients.isEmpty() ? currentUser.username : ((PendingRecipient) recipients.get(0)).username, isGroup ? ((PendingRecipient) recipients.get(1)).username : null, isGroup, null), DisplayUtil.getViewBounds(view), this.caption);
        // Runs after openVisualReply, and only when the fragment has a recipient search
        // controller; a null controller skips this step.
        if (this.fragment.recipientSearchController != null) {
            RecipientSearchController recipientSearchController = this.fragment.recipientSearchController;
            boolean isInSearchMode = recipientSearchController.searchView.state == SearchState.EXPANDED;
            // Only an expanded search view is animated, with SLIDE and zero offsets; in any other
            // state it is left as it is.
            if (isInSearchMode) {
                recipientSearchController.searchView.animateTo(false, SearchAnimation.SLIDE, 0.0f, 0.0f);
            }
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 846410445, handlerToken);
    }
}
