/*
 * Handles taps on the Facebook story row's checkbox. Unchecking always takes effect at once.
 * Checking needs consent, either from an authorized Facebook session or from the stored consent
 * flag. Without either, the permission dialog opens and the selection waits for
 * PermissionConfirmCallback.
 */
package com.bririnix.direct.story.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.fragment.recipientpicker.AudienceToggleListener;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookSession;

final class FacebookToggleClickListener implements View.OnClickListener {
    final FacebookStoryViewHolder viewHolder;
    final RecipientRowData recipient;
    final AudienceToggleListener recipientPicker;
    final UserSession userSession;

    FacebookToggleClickListener(FacebookStoryViewHolder viewHolder, RecipientRowData recipient, AudienceToggleListener recipientPicker, UserSession userSession) {
        this.viewHolder = viewHolder;
        this.recipient = recipient;
        this.recipientPicker = recipientPicker;
        this.userSession = userSession;
    }

    @Override
    public final void onClick(View view) {
        int _nr = com.facebook.profilo.provider.a.a.b;
        int _ts = Logger.a(_nr, 1, 1952947678);

        // A checked row is cleared directly and setFavoritesOnly(false) is sent, with no consent
        // check.
        if (viewHolder.checkBox.isChecked()) {
            recipient.selected = false;
            viewHolder.checkBox.setChecked(false);
            recipientPicker.setFavoritesOnly(false);
        } else if (!FacebookSession.isSharingAuthorized() && !AnalyticsPrefs.getInstance(userSession).prefs.getBoolean("user_permission_share_story_to_messenger", false)) {
            // Reached only when neither consent source holds. PermissionDialogClickListener writes
            // the checked flag on OK, so after one confirmation later taps skip the dialog; Cancel
            // leaves the row unchecked.
            FacebookPermissionDialog.show(viewHolder.rootView.getContext(), userSession, new PermissionConfirmCallback(this));
        } else {
            StoryShareHelper.selectFacebookRow(recipient, viewHolder, recipientPicker);
        }

        Logger.a(_nr, 2, -410886590, _ts);
    }
}
