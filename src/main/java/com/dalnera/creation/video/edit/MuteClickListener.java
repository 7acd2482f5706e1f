/*
 * Toggles audio mute for the pending video when the mute button is clicked. The new state is
 * derived from the button's selection and stored on the pending media. It is then mirrored on the
 * button and announced in a toast positioned from the display size. Finally it is applied to the
 * fragment's filmstrip.
 */
package com.dalnera.creation.video.edit;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.profilo.logger.Logger;
import com.gb.atnfas.R;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.util.Toasts;

final class MuteClickListener implements View.OnClickListener {
    final VideoEditFragment fragment;
    final ImageView muteButton;

    MuteClickListener(VideoEditFragment videoEditFragment, ImageView imageView) {
        this.fragment = videoEditFragment;
        this.muteButton = imageView;
    }

    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2114865258);
        // The button's selected state means muted, so the new value is the inverse of the current
        // selection.
        boolean muted = !this.muteButton.isSelected();
        VideoEditFragment.getPendingMedia(this.fragment.getContext()).isMuted = muted;
        this.muteButton.setSelected(muted);
        // Any earlier mute toast is cancelled, so rapid taps show only the latest state.
        if (this.fragment.muteToast != null) {
            this.fragment.muteToast.cancel();
        }
        Context context = this.fragment.getContext();
        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.action_bar_height);
        // Vertical offset of the toast, measured from the display size
        int height = (context.getResources().getDimensionPixelSize(R.dimen.mute_toast_y_offset) + defaultDisplay.getHeight()) - defaultDisplay.getWidth();
        // Example: a 20 px offset on a 1080×1920 display gives 20 + 1920 − 1080 = 860, and
        // subtracting a 112 px action bar passes 748 as the last argument.
        this.fragment.muteToast = Toasts.showToastAt(AppContextHolder.context, this.fragment.getString(muted ? com.bririnix.android.R.string.video_audio_mute : com.bririnix.android.R.string.video_audio_unmute), 0, height - dimensionPixelSize);
        this.fragment.filmstrip.applyMuteState();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 120704895, traceId);
    }
}
