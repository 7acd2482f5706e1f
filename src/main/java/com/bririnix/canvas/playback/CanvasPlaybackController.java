/*
 * Ties video autoplay in a canvas list to the screen's lifecycle. onResume marks it active, posts
 * message 0 so PlaybackHandler looks for a video to play, and attaches PlaybackScrollListener.
 * onPause undoes both and releases the player, and onDestroyView drops the list so later messages
 * find nothing to scan. It gives its VideoPlaybackController a back link so a stopped video can
 * save its position in the adapter's state.
 */
package com.bririnix.canvas.playback;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.bririnix.canvas.adapter.CanvasAdapter;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.service.session.UserSession;

public final class CanvasPlaybackController extends ViewModelBase implements View.OnKeyListener {
    private final RecyclerView.OnScrollListener scrollListener;
    public CanvasAdapter host;
    public LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    /**
     * isItemVisible reuses this one Rect, so its calls must stay on one thread.
     */
    private final Rect visibleRect;
    public VideoPlaybackController controller;
    public final Handler handler;
    public boolean active;
    String sourceName;

    public CanvasPlaybackController(Context context, CanvasAdapter canvasAdapter, RecyclerView recyclerView, UserSession userSession, String sourceName) {
        this.visibleRect = new Rect();
        this.handler = new PlaybackHandler(this, Looper.getMainLooper());
        this.scrollListener = new PlaybackScrollListener(this);
        this.host = canvasAdapter;
        this.controller = new VideoPlaybackController(context, userSession);
        this.controller.owner = this;
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.recyclerView = recyclerView;
        this.sourceName = sourceName;
    }

    /**
     * True when the view is on screen and more than half its height is visible; for example, a 400
     * px frame needs more than 200 px showing.
     */
    public final boolean isItemVisible(View view, float minVisibility) {
        return view.getGlobalVisibleRect(this.visibleRect) && ((float) this.visibleRect.height()) > 0.5f * ((float) view.getHeight());
    }

    @Override
    public final void onResume() {
        this.active = true;
        this.handler.sendEmptyMessage(0);
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    @Override
    public final void onPause() {
        // Pending messages are removed first so no queued scan restarts playback after the pause.
        this.handler.removeCallbacksAndMessages(null);
        this.recyclerView.removeOnScrollListener(this.scrollListener);
        VideoPlaybackController controller = this.controller;
        // Dropping the deferred start keeps onPaused from starting a video once the player is
        // gone.
        controller.pendingAction = null;
        if (controller.player != null) {
            // mute also records audio off in the shared VolumeState and gives up audio focus
            // before the player is released.
            controller.mute();
            controller.player.release();
            controller.player = null;
        }
        this.active = false;
    }

    @Override
    public final void onDestroyView() {
        this.handler.removeCallbacksAndMessages(null);
        this.recyclerView = null;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return this.controller.onKey(v, keyCode, event);
    }
}
