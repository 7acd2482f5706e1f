package com.bririnix.profilephoto;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes a picture the signed-in user's profile picture: it is written as a JPEG to the cache and
 * sent with POST accounts/change_profile_picture/ ("profile_pic"), telling whether it came with
 * the automatic login after sign-up.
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
        ApiRequest<JsonResponseParser> request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        request.path = "accounts/change_profile_picture/";
        request.addFile("profile_pic", file);
        request.addParam("autologin", String.valueOf(autoLogin));
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        AnalyticsPoster.schedule(request.build(), BackgroundExecutors.getDefault());
    }
}
