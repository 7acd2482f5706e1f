/*
 * Serves profile screens: navigation comes from the shared ProfileNavigation instance, and intent
 * builders wrap the application context together with the given session. Post options show a
 * one-item dialog. Choosing it flips the item's comment flag at once, posts the matching request
 * through the loader manager, and restores the flag on failure. The change-email fragment receives
 * the current session's user id when one exists, plus the email and entry point, as arguments.
 */
package com.bririnix.profile.impl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.profile.detail.ChangeEmailFragment;
import com.bririnix.profile.detail.UserDetailFragmentBuilder;
import com.bririnix.profile.intf.ProfileIntentBuilder;
import com.bririnix.profile.intf.ProfilePlugin;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;

/**
 * The app's profile plugin: profile screens through ProfileNavigation, the post options of the
 * viewer's own post (its comment setting), and the change-email screen.
 */
public final class ProfilePluginImpl extends ProfilePlugin {
    private final Context context;

    public ProfilePluginImpl(Context context) {
        // Keeps the application context instead of the one passed in, so holding it for the
        // plugin's lifetime does not retain an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public ProfileNavigation getFragmentFactory() {
        return ProfileNavigation.instance;
    }

    @Override
    public ProfileIntentBuilder create(UserSession session) {
        return new UserDetailFragmentBuilder(this.context).setUserSession(session);
    }

    /**
     * Offers to turn commenting on the post off or on (media/{id}/disable_comments/ or
     * enable_comments/); the item changes at once and changes back if the request fails.
     */
    @Override
    public void showPostOptions(final Activity activity, final UserSession session, final LoaderManager loaderManager, final FeedItem item) {
        // The offered action is the opposite of the current state: comments enabled (false) offers
        // turning them off and sends a disable request, while true offers turning them on.
        final boolean disable = !item.commentsDisabled;
        CharSequence[] options = {activity.getString(disable ? R.string.turn_off_commenting : R.string.turn_on_commenting)};
        new DialogBuilder(activity).setTitle(R.string.post_options).setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag is set before the request is sent so the item shows the change
                // immediately; onFail sets it back to !disable, which is the value it had before.
                item.setCommentsDisabled(disable);
                ApiRequest<JsonResponseParser> request = new ApiRequest<>(session);
                request.method = HttpMethod.POST;
                // %s takes the item's id; for example, id 123 with disable true gives
                // media/123/disable_comments/.
                request.setPath(disable ? "media/%s/disable_comments/" : "media/%s/enable_comments/", new Object[]{item.id});
                request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
                request.build();
                request.callback = new ApiCallback<JsonResponseParser>() {
                    @Override
                    public void onFail(ApiError<JsonResponseParser> error) {
                        item.setCommentsDisabled(!disable);
                        Toast.makeText(activity, R.string.unknown_error_occured, Toast.LENGTH_SHORT).show();
                    }
                };
                // Runs through the activity's loader manager; only failure is handled, so on
                // success the flag already set above simply stays.
                LoaderHelper.schedule(activity, loaderManager, request);
            }
        }).create().show();
    }

    @Override
    public Fragment createChangeEmailFragment(String email, String entryPoint) {
        ChangeEmailFragment fragment = new ChangeEmailFragment();
        Bundle arguments = new Bundle();
        UserSession session = com.dalnera.service.session.UserSessionManager.instance.getSession();
        // Without a session the user id argument is left out, and the fragment gets only the email
        // and the entry point.
        if (session != null) {
            arguments.putString("AuthHelper.USER_ID", session.userId);
        }
        arguments.putString("email", email);
        arguments.putString("ChangeEmailFragment.ENTRY_POINT", entryPoint);
        fragment.setArguments(arguments);
        return fragment;
    }
}
