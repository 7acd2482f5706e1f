package com.bririnix.mainactivity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.bririnix.navigation.MainTab;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.video.live.ui.comments.LiveNotificationManager;
import com.bririnix.video.live.ui.comments.PushNotificationListener;
import com.bririnix.video.videocall.intf.VideoCallController;
import com.bririnix.video.videocall.intf.VideoCallEntryPoint;
import com.bririnix.video.videocall.intf.VideoCallSource;
import com.dalnera.base.activity.BaseActivity;
import com.dalnera.base.activity.tabactivity.BaseTabActivity;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.common.share.ShareSource;
import com.dalnera.creation.host.CreationHost;
import com.dalnera.model.videocall.VideoCallInfo;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The base of the main activity that routes the app's own links (ig://HOST?query). A link's host
 * picks the UriHandler that fills its LinkParams (the tab, extras under "screen" = the host), and
 * then, by that "screen", either the TabRootFactory that builds the fragment opened in the tab or
 * the ActionHandler that acts at once.
 */
public abstract class MainController extends BaseTabActivity {

    final Map<String, UriHandler> uriHandlers = new HashMap<>();
    final Map<String, TabRootFactory> rootFactories = new HashMap<>();
    final Map<String, ActionHandler> actionHandlers = new HashMap<>();

    protected MainController() {
        uriHandlers.put("news", new NewsLinkHandler(this));
        uriHandlers.put("camera", new CameraLinkHandler(this));
        uriHandlers.put("direct_inbox", new DirectInboxLinkHandler(this));

        uriHandlers.put("user", new UserDetailLinkHandler(this));
        rootFactories.put("user", new ProfileFragmentHandler(this));
        uriHandlers.put("profile", new ProfileIdLinkHandler(this));
        rootFactories.put("profile", new ProfileFragmentHandler(this));
        uriHandlers.put("media", new IdProfileLinkHandler(this));
        rootFactories.put("media", new IdFragmentHandler(this));
        uriHandlers.put("comments", new CommentLinkHandler(this));
        rootFactories.put("comments", new CommentThreadHandler(this));
        uriHandlers.put("tag", new TagSearchLinkHandler(this));
        rootFactories.put("tag", new HashtagFragmentHandler(this));
        uriHandlers.put("audience", new AudienceLinkHandler(this));
        rootFactories.put("audience", new AudienceTypeHandler(this));
        uriHandlers.put("explore_people", new ExplorePeopleUriHandler(this));
        rootFactories.put("explore_people", new ExplorePeopleFactory(this));
        uriHandlers.put("discover_people", new ProfileTabLinkHandler(this));
        rootFactories.put("discover_people", new DiscoverPeopleFactory(this));

        uriHandlers.put("channel", new SearchFeedLinkHandler(this));
        actionHandlers.put("channel", new DirectThreadHandler(this));
        uriHandlers.put("direct_v2", new IdProfileLinkHandler(this));
        actionHandlers.put("direct_v2", new DirectPushHandler(this));
        uriHandlers.put("confirm_email", new ProfileNonceLinkHandler(this));
        actionHandlers.put("confirm_email", new NuxEmailHandler(this));
        uriHandlers.put("shopping_onboarding", new NewsLinkHandler(this));
        actionHandlers.put("shopping_onboarding", new ShoppingPushHandler(this));
        // A video call's ring (ig://video_call?id=&server_data=&caller_id=, the push's link) answers it: the call is joined.
        uriHandlers.put("video_call", (session, uri, params) -> {
            for (String name : new String[] {"id", "server_data", "caller_id"}) {
                params.extras.putString(name, uri.getQueryParameter(name));
            }
        });
        actionHandlers.put("video_call", (activity, extras) -> {
            VideoCallController.instance.startCall(activity, extras.getString("caller_id"),
                    new VideoCallInfo(extras.getString("id"), extras.getString("server_data")), new VideoCallSource(VideoCallEntryPoint.PUSH_NOTIFICATION));
            return true;
        });
        // A live push's link (ig://broadcast?id=) opens the broadcast for the push's account, once its info is in.
        uriHandlers.put("broadcast", (session, uri, params) -> {
            params.extras.putString("id", uri.getQueryParameter("id"));
            params.extras.putString("AuthHelper.USER_ID", session.userId);
        });
        actionHandlers.put("broadcast", (activity, extras) -> {
            LiveNotificationManager manager = LiveNotificationManager.getInstance(UserSessionManager.instance.getSession(extras.getString("AuthHelper.USER_ID")));
            manager.fetchNotification(extras.getString("id"), true, new PushNotificationListener(manager));
            return true;
        });
        // The launcher's new-post shortcut (ig://share) starts the share flow, as the share tab does.
        uriHandlers.put("share", (session, uri, params) -> { });
        actionHandlers.put("share", (activity, extras) -> {
            getShareHelper().share(ShareType.FOLLOWERS_SHARE, ShareSource.SHARE_BUTTON);
            return true;
        });
    }

    /** What the share button starts: the creation flow for a share of the given kind. */
    public abstract CreationHost.ShareStarter getShareHelper();

    /**
     * The tab that links open in when they name none of their own.
     */
    public static MainTab getDefaultTab() {
        return MainTab.FEED;
    }

    /**
     * The parameters of one of the app's links, or null when its host is not one of them.
     */
    public LinkParams parseLink(UserSession session, Uri uri) {
        UriHandler handler = uriHandlers.get(uri.getHost());
        if (handler == null) {
            return null;
        }
        LinkParams params = new LinkParams();
        params.extras.putString("screen", uri.getHost());
        handler.handleUri(session, uri, params);
        return params;
    }

    /**
     * The fragment that the link's screen opens in the tab's fragment manager, or null when the
     * screen opens none (the tab's own root stays).
     */
    public BackStackRequest createRootFragment(UserSession session, FragmentManager fragmentManager, Bundle extras) {
        TabRootFactory factory = rootFactories.get(extras.getString("screen"));
        return factory != null ? factory.createRootFragment(session, fragmentManager, extras) : null;
    }

    /**
     * Runs the link's action; false when its screen has none or the handler left it unhandled.
     */
    public boolean handleAction(BaseActivity activity, Bundle extras) {
        ActionHandler handler = actionHandlers.get(extras.getString("screen"));
        return handler != null && handler.handle(activity, extras);
    }
}
