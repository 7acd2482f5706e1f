/*
 * Shows a posted media's image, a Facebook switch and a Share button, and sends the share request
 * for that media. Share is enabled only while the switch is on; turning the switch on with no
 * linked Facebook account starts the publish-permission request instead, and onLinked or
 * onLinkCancelled, reached through the auth helper in onActivityResult, then set the switch and
 * the button together. share() disables the button while the request runs; a failure re-enables it
 * with a toast, and a success pops this screen.
 */
package com.dalnera.creation.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.model.sharelater.ShareLaterMedia;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.share.facebook.FacebookEntryPoint;
import com.dalnera.share.facebook.FacebookLinkListener;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.auth.FacebookAuthHelper;
import com.dalnera.share.facebook.permissions.FacebookPermission;
import com.dalnera.ui.widget.switchbutton.IgSwitch;
import com.dalnera.ui.widget.switchbutton.OnToggleListener;
import com.dalnera.util.Toasts;

/**
 * Shares a post already made to Facebook (the feed's "Share" option on one's own post): the post's
 * image, the Facebook switch (it links the account first) and Share, which sends
 * POST media/{id}/share/ and closes the screen once the server has it.
 */
public class ShareLaterFragment extends BaseFragment implements FacebookLinkListener {
    /**
     * The caller puts the ShareLaterMedia parcelable under this key; the arguments and that media
     * are required, as imageUrl and mediaId are later read with no null check.
     */
    public static final String ARG_SHARE_LATER_MEDIA = "ShareLaterMedia.SHARE_LATER_MEDIA";

    private ShareLaterMedia media;
    private UserSession userSession;
    private FacebookAuthHelper facebookAuthHelper;
    private IgSwitch facebookSwitch;
    private Button shareButton;

    @Override
    public String getModuleName() {
        return "share_later";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.media = getArguments().getParcelable(ARG_SHARE_LATER_MEDIA);
        this.userSession = UserSessionManager.instance.getSession();
        // This fragment is its own link listener, so the helper reports back to onLinked or
        // onLinkCancelled below.
        this.facebookAuthHelper = new FacebookAuthHelper(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The image is a square of this size on both sides.
        int size = getResources().getDimensionPixelSize(R.dimen.metadata_imageview_size);
        IgImageView imageView = new IgImageView(context);
        imageView.setUrl(this.media.imageUrl);
        root.addView(imageView, new LinearLayout.LayoutParams(size, size));
        this.facebookSwitch = new IgSwitch(context);
        this.facebookSwitch.setText(R.string.share_to_facebook);
        this.facebookSwitch.setOnToggleListener(new OnToggleListener() {
            @Override
            public boolean onToggle(boolean checked) {
                // Share stays as it was and false is returned; onLinked turns the switch on and
                // enables Share once the account is linked.
                if (checked && !FacebookSession.isLinked()) {
                    facebookAuthHelper.requestPermission(FacebookPermission.PUBLISH_AS_SELF, FacebookEntryPoint.DEFAULT);
                    return false;
                }
                // Share follows the switch: turning it off disables Share again.
                shareButton.setEnabled(checked);
                return true;
            }
        });
        root.addView(this.facebookSwitch);
        this.shareButton = new Button(context);
        this.shareButton.setText(R.string.share);
        // Disabled at first because the switch starts off.
        this.shareButton.setEnabled(false);
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        root.addView(this.shareButton);
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Link results the auth helper consumes end here, the others reach the base class.
        if (!this.facebookAuthHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLinked(String accessToken, FacebookEntryPoint entryPoint) {
        // Switch and button are set together so they always agree.
        this.facebookSwitch.setChecked(true);
        this.shareButton.setEnabled(true);
    }

    @Override
    public void onLinkCancelled() {
        this.facebookSwitch.setChecked(false);
        this.shareButton.setEnabled(false);
    }

    void share() {
        // Disabled first so a second tap cannot send the request again while this one runs.
        this.shareButton.setEnabled(false);
        ApiRequest<ActivityFeedResponse> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.POST;
        // The id fills the %s: mediaId "123" gives media/123/share/.
        request.setPath("media/%s/share/", this.media.mediaId);
        request.addParam("media_id", this.media.mediaId);
        request.addParam("share_to_facebook", "1");
        // The token is read when the request is sent, so a link made on this screen is included.
        request.addParam("fb_access_token", FacebookSession.getAccessToken());
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        request.authenticated = true;
        ApiRequest<ActivityFeedResponse> built = request.build();
        // The callback goes on the built request, which is the one that gets scheduled.
        built.callback = new ApiCallback<ActivityFeedResponse>() {
            @Override
            public void onSuccess(ActivityFeedResponse response) {
                // Popping after the state is saved makes the FragmentManager throw
                // IllegalStateException, so the screen stays instead.
                if (isAdded() && !getFragmentManager().isStateSaved()) {
                    getFragmentManager().popBackStack();
                }
            }

            @Override
            public void onFail(ApiError<ActivityFeedResponse> error) {
                Toasts.showToast(R.string.network_error);
                // Re-enabled so the share can be tried again; the button may be gone with the
                // view.
                if (shareButton != null) {
                    shareButton.setEnabled(true);
                }
            }
        };
        schedule(built);
    }
}
