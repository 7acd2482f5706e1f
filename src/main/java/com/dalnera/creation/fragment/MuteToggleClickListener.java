/*
 * Toggles audio mute for all album videos. A click flips the toggle, writes the new state into
 * each video's pending media, shows a positioned toast and refreshes the current carousel video's
 * controller. It then flags the change on the creation tracker. Profiling markers wrap the work.
 */
package com.dalnera.creation.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.flow.CreationStateTracker;
import com.dalnera.creation.base.VideoSession;
import com.dalnera.creation.preview.AlbumCarousel;
import com.dalnera.creation.preview.FilterViewHolder;
import com.dalnera.creation.video.util.VideoEditorPresenter;
import com.dalnera.util.Toasts;

final class MuteToggleClickListener implements View.OnClickListener {
    final AlbumEditFragment owner;

    MuteToggleClickListener(AlbumEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 595220590);
        // The toggle's selected state is the source of truth; the new state is its inverse.
        boolean muted = !owner.muteToggle.isSelected();

        owner.muteToggle.setSelected(muted);

        AlbumEditFragment editFragment = owner;

        for (VideoSession session : editFragment.sessionStore.getVideoSessions()) {
            // Each video session's media key must resolve to pending media, or this line throws.
            editFragment.pendingMediaStore.getPendingMedia(session.mediaKey).isMuted = muted;
        }

        String text = owner.getString(muted ? R.string.album_videos_audio_mute : R.string.album_videos_audio_unmute);

        Context context = owner.getContext();

        Fragment fragment = owner;

        Context windowContext = fragment.getContext();

        int bottom = fragment.getActivity().findViewById(R.id.album_edit_filter_view_switcher).getHeight();


        DisplayMetrics metrics = new DisplayMetrics();


        ((WindowManager) windowContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // Preview height is taken as 80% of screen width, e.g. 1080 px gives 864.
        int height = (((int) (((float) metrics.widthPixels) * 0.80f)));

        // Centres the preview within the render scroll view, then adds the filter switcher height
        // and a fixed offset. With a 1500 px scroll view and an 864 px preview, (1500 - 864) / 2 =
        // 318 before those additions.
        int topMargin = (fragment.getActivity().findViewById(R.id.render_scroll_view).getHeight() - height) / 2 + bottom + windowContext.getResources().getDimensionPixelSize(com.gb.atnfas.R.dimen.mute_toast_top_offset);


        Toasts.showToastAt(context, text, Toast.LENGTH_SHORT, topMargin);

        AlbumCarousel carousel = owner.carousel;
        // Any link in this chain may be null; the refresh happens only when a controller exists.
        if (carousel.currentVideoSlot != null) {
            FilterViewHolder slot = carousel.currentVideoSlot;

            if (slot.editor != null) {
                VideoEditorPresenter presenter = slot.editor;
                if (presenter.controller != null) {
                    presenter.controller.refresh();
                }
            }
        }

        // Set on every click, whether muting or unmuting.
        CreationStateTracker.getInstance().muteChanged = true;
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1198386538, traceId);
    }
}
