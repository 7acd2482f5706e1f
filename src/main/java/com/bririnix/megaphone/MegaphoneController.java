package com.bririnix.megaphone;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bririnix.mainfeed.feedloader.MainFeedFragment;
import com.bririnix.megaphone.model.MegaphoneType;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.megaphone.model.ReminderAction;
import com.bririnix.megaphone.model.ReminderActionType;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.util.push.NotificationSettingsHelper;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookEntryPoint;
import com.dalnera.share.facebook.FacebookShareManager;
import com.dalnera.share.facebook.permissions.FacebookPermission;
import com.dalnera.share.vkontakte.VkontakteShareHelper;
import com.dalnera.user.lookup.UserRequestFactory;
import com.dalnera.util.navigation.MediaNavigationFactory;

/**
 * Carries out what the viewer does with the main feed's megaphone: a button's action (push or SMS
 * notifications, the data saver, a link, or connecting Facebook friends for the Facebook connect
 * megaphone), a dismissal or a snooze; each is logged to megaphone/log/ for its surface. The VK
 * sharing helper the feed hands in is not needed here: its connect flow runs from the feed.
 */
public final class MegaphoneController {
    public final UserSession userSession;
    private final MainFeedFragment fragment;
    private final FacebookShareManager facebookShareManager;

    public MegaphoneController(UserSession userSession, MainFeedFragment fragment,
                               FacebookShareManager facebookShareManager, VkontakteShareHelper vkontakteShareHelper) {
        this.userSession = userSession;
        this.fragment = fragment;
        this.facebookShareManager = facebookShareManager;
    }

    public void handleAction(PagingInfo megaphone, ReminderAction action, ReminderSource source) {
        if ("turn_on_push".equals(action.key)) {
            NotificationSettingsHelper.openSettings(this.fragment.getContext());
        } else if ("turn_on_sms".equals(action.key)) {
            this.fragment.schedule(UserRequestFactory.enableSmsNotifications(this.userSession));
        } else if ("data_saver".equals(action.key)) {
            BackStackRequest request = new BackStackRequest(this.fragment.getFragmentManager());
            request.fragment = MediaNavigationFactory.instance.createDataSaverSettingsFragment();
            request.commit(BackStackTransition.PUSH);
        } else if (action.type == ReminderActionType.PRIMARY && megaphone.type == MegaphoneType.FB_CONNECT) {
            this.facebookShareManager.login(FacebookPermission.PUBLISH_AS_SELF, FacebookEntryPoint.FOLLOW_PEOPLE);
        } else if ((action.type == ReminderActionType.LINK || action.type == ReminderActionType.OPEN_URL)
                && !TextUtils.isEmpty(action.url)) {
            this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action.url)));
        }
        ReminderEvent event = action.key != null ? ReminderEvent.fromKey(action.key)
                : action.type == ReminderActionType.DISMISS ? ReminderEvent.DISMISSED : ReminderEvent.CLICKED;
        ReminderLogger.log(this.userSession, megaphone, event, source);
    }

    public void handleDismiss(PagingInfo megaphone, ReminderSource source) {
        ReminderLogger.log(this.userSession, megaphone, ReminderEvent.DISMISSED, source);
    }

    /** The viewer asked to see the megaphone later: logged as snoozed, so the server offers it again later. */
    public void handleSnooze(PagingInfo megaphone, ReminderSource source) {
        ReminderLogger.log(this.userSession, megaphone, ReminderEvent.fromKey("snoozed"), source);
    }
}
