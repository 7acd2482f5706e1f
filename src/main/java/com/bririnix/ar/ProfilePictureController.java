package com.bririnix.ar;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.bririnix.android.R;
import com.bririnix.callbacks.BackCallback;
import com.bririnix.flow.AnalyticsEvents;
import com.bririnix.profile.api.model.UserResponse;
import com.bririnix.profile.detail.ProfileHolder;
import com.bririnix.profilephoto.ProfileImageUpdater;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.user.account.User;

import java.io.IOException;
import java.io.InputStream;

/**
 * Changes the signed-in user's profile picture from the edit profile screen: a tap on the picture
 * (reset) offers a new photo from the gallery, sent as the new profile picture, or the removal of
 * the current one. Once the change is sent the done callback runs. A pick in progress survives the
 * screen being re-created.
 */
public final class ProfilePictureController {
    /** The request code of the gallery pick (within the support fragment's 16 bits). */
    static final int REQUEST_PICK_PHOTO = 1002;
    private static final String STATE_PENDING_PICK = "ProfilePictureController.pendingPick";
    /** The longest side a picked photo is decoded at before it is sent. */
    private static final int MAX_SIDE = 1080;

    private final UserSession userSession;
    private final Fragment fragment;
    private final User user;
    private final BackCallback doneCallback;
    final ProfileHolder holder;
    private final AnalyticsEvents source;
    private boolean pendingPick;

    public ProfilePictureController(UserSession userSession, Fragment fragment, Bundle savedInstanceState, User user,
                                    BackCallback doneCallback, ProfileHolder holder, AnalyticsEvents source) {
        this.userSession = userSession;
        this.fragment = fragment;
        this.user = user;
        this.doneCallback = doneCallback;
        this.holder = holder;
        this.source = source;
        this.pendingPick = savedInstanceState != null && savedInstanceState.getBoolean(STATE_PENDING_PICK, false);
    }

    /** Offers a new photo, and the removal of the current one when the user has one. */
    public void reset(Context context) {
        ForwardingAnalyticsLogger.getInstance().log(this.source.createEvent());
        final boolean hasPicture = this.user != null && !TextUtils.isEmpty(this.user.profilePicUrl);
        CharSequence[] items = hasPicture
                ? new CharSequence[]{context.getString(R.string.new_profile_photo), context.getString(R.string.remove_photo)}
                : new CharSequence[]{context.getString(R.string.new_profile_photo)};
        new DialogBuilder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    pickPhoto();
                } else {
                    removePhoto();
                }
            }
        }).create().show();
    }

    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        this.pendingPick = true;
        this.fragment.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    private void removePhoto() {
        ApiRequest<UserResponse> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.POST;
        request.path = "accounts/remove_profile_picture/";
        request.responseHandler = new JsonResponseHandler<>(UserResponse.class);
        ApiRequest<UserResponse> task = request.build();
        task.callback = new ApiCallback<UserResponse>() {
            @Override
            public void onSuccess(UserResponse response) {
                // A profile answer given before the removal may have put the old picture back (one without a picture keeps it): it goes again and the screens redraw.
                if (user != null) {
                    user.profilePicUrl = null;
                    user.postUserUpdate(false);
                }
            }
        };
        AnalyticsPoster.schedule(task, BackgroundExecutors.getDefault());
        if (this.user != null) {
            this.user.profilePicUrl = null;
        }
        this.doneCallback.onDone();
    }

    /** A picked photo is decoded and sent as the new profile picture; other results are not ours. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_PHOTO || !this.pendingPick) {
            return;
        }
        this.pendingPick = false;
        Context context = this.fragment.getContext();
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || context == null) {
            return;
        }
        Bitmap picture = decode(context, data.getData());
        if (picture == null) {
            com.facebook.c.a.a.b("ProfilePictureController", "Cannot read the picked photo " + data.getData());
            return;
        }
        ProfileImageUpdater.update(context, this.userSession, picture, false);
        this.doneCallback.onDone();
    }

    public void saveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_PENDING_PICK, this.pendingPick);
    }

    /** The photo, scaled down by powers of two until its longest side is at most MAX_SIDE. */
    private static Bitmap decode(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
