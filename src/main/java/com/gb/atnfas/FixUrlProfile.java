package com.gb.atnfas;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dalnera.api.url.ApiUrls;

/**
 * Opens a profile picture full size: looks up the user's full-size picture address on the API by
 * the username that the profile hands GB.zoom (users/{username}/usernameinfo/, its
 * hd_profile_pic_url_info) and shows it in the image viewer, starting from the small picture the
 * avatar shows.
 */
public class FixUrlProfile extends AsyncTask<Void, Void, String> {
    final Context context;
    final String userName;
    final ImageView avatar;

    public FixUrlProfile(Context context, String userName, ImageView avatar) {
        this.context = context;
        this.userName = userName;
        this.avatar = avatar;
    }

    @Override
    protected String doInBackground(Void... params) {
        GB.profileHelper = null;
        GB.getProfileIconHD(ApiUrls.buildUrl("/users/" + this.userName + "/usernameinfo/"));
        return GB.profileHelper;
    }

    @Override
    protected void onPostExecute(String url) {
        new ImageViewer(this.context, this.avatar, url).show();
    }
}
