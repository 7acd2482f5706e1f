package com.bririnix.direct.story.ui;

import com.bririnix.direct.fragment.recipientpicker.AudienceToggleListener;
import com.bririnix.direct.send.task.SendTaskManager;
import com.bririnix.reels.data.model.ReelShareType;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookSession;

/**
 * Row actions for the Facebook story target. Each action first updates the send manager for the
 * FACEBOOK type, then notifies the picker.
 */
final class FacebookStoryShareCallback implements RecipientPickerActions {

    final SendTaskManager sendManager;
    final AudienceToggleListener recipientPicker;
    final UserSession userSession;
    final FacebookStoryViewHolder viewHolder;

    FacebookStoryShareCallback(SendTaskManager sendManager, AudienceToggleListener recipientPicker, UserSession userSession, FacebookStoryViewHolder viewHolder) {
        this.sendManager = sendManager;
        this.recipientPicker = recipientPicker;
        this.userSession = userSession;
        this.viewHolder = viewHolder;
    }

    /**
     * Cancels the pending Facebook share, then tells the picker a target was removed. No
     * permission check is needed to remove.
     */
    @Override
    public void undo() {
        sendManager.cancelStory(ReelShareType.FACEBOOK);
        recipientPicker.onDismissed();
    }

    /**
     * Adding needs consent, from either an authorized session or the stored per-session flag.
     * Otherwise the target is added only through PermissionCallbackAdapter after the dialog.
     */
    @Override
    public void send() {
        // Ask for permission first unless sharing is already authorized or was granted before.
        if (!FacebookSession.isSharingAuthorized() && !AnalyticsPrefs.getInstance(userSession).prefs.getBoolean("user_permission_share_story_to_messenger", false)) {
            FacebookPermissionDialog.show(viewHolder.rootView.getContext(), userSession, new PermissionCallbackAdapter(this));
        } else {
            StoryShareHelper.addFacebookTarget(sendManager, recipientPicker);
        }
    }
}
