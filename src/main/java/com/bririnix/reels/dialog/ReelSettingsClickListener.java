/*
 * Handles a tap in the reel settings dialog by rebuilding the option list, reading the tapped
 * label and running the matching action. Save to camera roll goes through ReelDialogHelper with no
 * dismiss listener. Save to archive shows a progress dialog and schedules a POST to the
 * persist_reel_media endpoint. SaveToArchiveCallback shows the result toast and hides that
 * progress dialog when the request finishes.
 */
package com.bririnix.reels.dialog;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

import com.bririnix.android.R;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.StringUtils;
import com.dalnera.ui.dialog.ProgressDialogFragment;

public final class ReelSettingsClickListener implements DialogInterface.OnClickListener {
    final ReelSettingsContext settings;

    public ReelSettingsClickListener(ReelSettingsContext reelSettingsContext) {
        this.settings = reelSettingsContext;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The options are rebuilt, and which indexes into them.
        CharSequence charSequence = this.settings.getOptions()[which];
        if (this.settings.resources.getString(R.string.reel_settings_save_to_camera_roll).equals(charSequence)) {
            // A null dismiss listener is passed, so no listener is notified when the load ends.
            ReelDialogHelper.runWithProgressDialogInContext(this.settings.reel, this.settings.activity, this.settings.fragmentManager, this.settings.loaderManager, null);
        } else if (this.settings.resources.getString(R.string.reel_settings_save_to_archive).equals(charSequence)) {
            // The media id is the part of the reel id before the first underscore.
            String mediaId = this.settings.reel.reelId.split("_")[0];
            ApiRequest requestBuilder = new ApiRequest<>(this.settings.userSession);
            requestBuilder.method = HttpMethod.POST;
            requestBuilder.url = StringUtils.format("media/%s/persist_reel_media/", new Object[]{mediaId});
            requestBuilder.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
            requestBuilder.authenticated = true;
            ApiRequest build = requestBuilder.build();
            build.callback = new SaveToArchiveCallback(this);
            FragmentManager fragmentManager = this.settings.fragmentManager;
            // The progress dialog goes up before the request is scheduled.
            // SaveToArchiveCallback.onFinish later posts ShowDialogRunnable to dismiss it.
            ProgressDialogFragment.newInstance().show(fragmentManager, "progressDialog");
            TaskScheduler.INSTANCE.schedule(build);
        }
    }
}
