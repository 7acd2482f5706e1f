package com.bririnix.profilephoto;

import android.content.Context;
import android.graphics.Bitmap;

import com.bririnix.profile.api.model.UserResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.store.UserStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes a picture the signed-in user's profile picture: it is written as a JPEG to the cache and
 * sent with POST accounts/change_profile_picture/ ("profile_pic"), telling whether it came with
 * the automatic login after sign-up. The answer's user (its new picture) is merged into the user the
 * app holds.
 */
public final class ProfileImageUpdater {
    private ProfileImageUpdater() {
    }

    public static void update(Context context, UserSession session, Bitmap picture, boolean autoLogin) {
        File file = new File(context.getCacheDir(), "profile_pic_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            com.facebook.c.a.a.b("ProfileImageUpdater", "Cannot write the profile picture", e);
            return;
        }
        ApiRequest<UserResponse> request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        request.path = "accounts/change_profile_picture/";
        request.addFile("profile_pic", file);
        request.addParam("autologin", String.valueOf(autoLogin));
        request.responseHandler = new JsonResponseHandler<>(UserResponse.class);
        ApiRequest<UserResponse> task = request.build();
        task.callback = new ApiCallback<UserResponse>() {
            @Override
            public void onSuccess(UserResponse response) {
                // The answer's user, with its new picture, goes into the one the app holds; the screens that show it redraw.
                UserStore.instance.update(response.user);
            }
        };
        AnalyticsPoster.schedule(task, BackgroundExecutors.getDefault());
    }
}
