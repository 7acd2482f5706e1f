/*
 * Reacts to one capture event on a reel item by showing a one-time explanatory dialog, a toast, or
 * nothing, and by reporting the event to the server. The first screenshot whose stored flag is
 * unset shows the dialog and writes the flag, and no request is posted in that case. While the
 * dialog the holder keeps is still showing, later events do nothing. Any other event posts a
 * signed request with the item's media, owner and reel ids on a background executor, and
 * screenshots with a context also show a toast.
 */
package com.bririnix.reels.ads;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.capture.CaptureType;
import com.bririnix.reels.model.ReelItem;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.ui.text.DrawableSpan;

public final class ScreenshotTask implements Runnable {
    /**
     * Shared screen state. Its context, session, dialog and fragment are read here, and its dialog
     * field is written here.
     */
    final AdsContext holder;
    /**
     * Compared with CaptureType.SCREENSHOT. Other values skip the dialog and the toast but still
     * post the request.
     */
    final int eventType;
    final ReelItem reelItem;

    public ScreenshotTask(AdsContext holder, int eventType, ReelItem reelItem) {
        this.holder = holder;
        this.eventType = eventType;
        this.reelItem = reelItem;
    }

    @Override
    public final void run() {
        // The flag is stored per user session and defaults to false when absent. It is written
        // before the dialog is built, so later events go to the other branches even if this dialog
        // is never dismissed.
        if(this.holder.context != null && this.eventType == CaptureType.SCREENSHOT && !AnalyticsPrefs.getInstance(this.holder.userSession).prefs.getBoolean("reel_viewer_screenshot_dialog_nux", false)) {
            AnalyticsPrefs.getInstance(this.holder.userSession).prefs.edit().putBoolean("reel_viewer_screenshot_dialog_nux", true).apply();
            AdsContext screen = this.holder;
            DialogBuilder builder = new DialogBuilder(screen.context, R.layout.layout_reel_viewer_screenshot_dialog_nux);
            builder.dialog.setCancelable(true);
            builder.dialog.setCanceledOnTouchOutside(true);
            // The dialog is kept on the holder so the next branch can tell that it is still
            // showing.
            screen.dialog = builder.build();
            screen.dialog.findViewById(R.id.reel_viewer_screenshot_dialog_ok_button).setOnClickListener(new DismissButtonListener(screen));
            screen.dialog.setOnDismissListener(new DismissCallback(screen));
            // The fragment is optional and is only prepared when present.
            if(screen.fragment != null) {
                screen.fragment.prepareForDialog();
            }

            screen.dialog.show();
        } else if(this.holder.dialog != null && this.holder.dialog.isShowing()) {
            // While the dialog is showing, an event shows no toast and posts no request.
            ;
        } else {
            // The toast needs a context and only appears for screenshots. The request below is
            // posted for every event that reaches this branch, even when context is null.
            if(this.holder.context != null && this.eventType == CaptureType.SCREENSHOT) {
                Toast toast = Toast.makeText(this.holder.context, "", Toast.LENGTH_SHORT);
                AdsContext toastScreen = this.holder;
                Drawable icon = ContextCompat.getDrawable(toastScreen.context, R.drawable.screenshot_icon).mutate();
                // The icon takes the toast message's own text color so it matches the toast style. A
                // text toast has no view of its own for an app that targets Android 11 (API 30) or
                // later: there the icon takes the context's text color.
                TextView message = toast.getView() != null ? (TextView) toast.getView().findViewById(android.R.id.message) : new TextView(toastScreen.context);
                icon.setColorFilter(ColorFilters.forColor(message.getCurrentTextColor()));
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                DrawableSpan iconSpan = new DrawableSpan(icon);
                SpannableStringBuilder text = new SpannableStringBuilder();
                // The first space is the character the icon span covers. The second space
                // separates the icon from the message, which gives icon, space, text.
                text.append(" ");
                text.setSpan(iconSpan, text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append(" ");
                text.append(toastScreen.context.getResources().getString(R.string.reel_viewer_screenshot));
                toast.setText(text);
                toast.show();
            }

            AdsContext owner = this.holder;
            ReelItem item = this.reelItem;
            String mediaId = item.media.getId();
            String ownerId = item.owner.id;
            String reelId = item.reelId;
            UserSession session = owner.userSession;
            ApiRequest request = new ApiRequest(session);
            request.method = HttpMethod.POST;
            request.path = "media/screenshot/";
            request.params.add("reel_media_id", mediaId);
            request.params.add("reel_media_owner_id", ownerId);
            request.params.add("reel_id", reelId);
            request.responseHandler = new JsonResponseHandler(JsonResponseParser.class);
            // The request is marked as signed before it is built.
            request.signed = true;
            // The built request is handed to the default background executor, and nothing here
            // waits for its result.
            AnalyticsPoster.schedule(request.build(), BackgroundExecutors.defaultExecutor());
        }
    }
}
