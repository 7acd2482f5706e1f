/*
 * Handles the end of the loading dialog's foreground animation. If the dialog was cancelled, it
 * restores the status bar. Otherwise it pushes the clamshell viewer fragment in CHANNELS mode and
 * shows a volume-off toast when the ringer is not normal. Then it fades both dialog layers out
 * over 200 ms, and DismissAnimatorListener dismisses the dialog when the fade ends.
 */
package com.bririnix.explore.viewer;

import android.animation.Animator;
import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.discovery.channel.ChannelLayout;
import com.bririnix.explore.launch.ExploreLaunchArgs;
import com.bririnix.explore.layout.ViewMode;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.ui.statusbar.StatusBarUtil;
import com.dalnera.ui.widget.base.SimpleAnimatorListener;

final class LoadingAnimationListener extends SimpleAnimatorListener {
    final AudioManager audioManager;
    final Context context;
    final LoadingDialog loadingDialog;

    LoadingAnimationListener(LoadingDialog loadingDialog, AudioManager audioManager, Context context) {
        this.loadingDialog = loadingDialog;
        this.audioManager = audioManager;
        this.context = context;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // enterFullscreenMode added FLAG_TRANSLUCENT_STATUS and passed false to setFullscreen.
        // This branch clears the flag and passes true.
        if (this.loadingDialog.cancelled) {
            this.loadingDialog.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarUtil.setFullscreen(this.loadingDialog.dialog.getWindow(), this.loadingDialog.dialog.getWindow().getDecorView(), true);
            return;
        }
        ExploreLaunchArgs exploreLaunchArgs = this.loadingDialog.launchArgs;
        String moduleName = this.loadingDialog.moduleName;
        String mediaId = this.loadingDialog.mediaId;
        String sessionId = this.loadingDialog.sessionId;
        BackStackRequest request = new BackStackRequest(exploreLaunchArgs.fragmentManager);
        // Only the dialog's module name, media id and session id vary. The other arguments are
        // fixed.
        request.fragment = exploreLaunchArgs.fragmentFactory.newClamshellFragment(moduleName, mediaId, sessionId, false, false, ViewMode.CHANNELS, ChannelLayout.NONE, null, 0.0f);
        request.commit(BackStackTransition.DEFAULT);
        // Ringer mode 2 is AudioManager.RINGER_MODE_NORMAL, so silent or vibrate shows the toast.
        if (this.audioManager.getRingerMode() != 2) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.explore_event_viewer_volume_toast, null);
            ((TextView) view.findViewById(R.id.toast_text)).setText(this.context.getResources().getString(R.string.explore_channel_viewer_volume_off));
            Toast toast = new Toast(this.context);
            // Duration 0 is Toast.LENGTH_SHORT.
            toast.setDuration(0);
            toast.setView(view);
            toast.show();
        }
        LoadingDialog loadingDialog = this.loadingDialog;
        // setListener replaces this listener on the shared ViewPropertyAnimator. The fade's end
        // therefore goes to DismissAnimatorListener and does not re-enter this method.
        loadingDialog.foregroundAnimator.setInterpolator(new LinearInterpolator()).setDuration(200).setListener(new DismissAnimatorListener(loadingDialog)).alpha(0.0f);
        // The background fades with the same timing but has no listener, so only the foreground
        // fade triggers the dismiss.
        loadingDialog.backgroundAnimator.setInterpolator(new LinearInterpolator()).setDuration(200).alpha(0.0f);
    }
}
