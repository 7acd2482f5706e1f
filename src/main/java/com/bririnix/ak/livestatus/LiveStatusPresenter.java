/*
 * Keeps visible live cards in step with the server status while the fragment is resumed. It owns
 * the handler, the ids with a request in flight, the queue of loaded image updates, the last known
 * image url per broadcast and the listeners of running image loads. The handler, the fetch
 * callback and the load listener all share this state. Status messages go through markState, which
 * marks the reel's model or NuxState, shows the message on a visible card and asks the grid to
 * rebuild so the filter can drop the reel. Image changes go through applyPendingUpdates.
 */
package com.bririnix.ak.livestatus;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import com.bririnix.ak.livegrid.LiveGridController;
import com.bririnix.android.R;
import com.bririnix.live.nux.ItemIdLocator;
import com.bririnix.live.nux.LiveCardBinder;
import com.bririnix.live.nux.NuxState;
import com.bririnix.live.nux.ReelCardViews;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.Reel;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.model.live.MediaStatus;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.ListWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LiveStatusPresenter extends ViewModelBase {
    final BaseFragment fragment;
    final LiveGridController gridController;
    final UserSession session;
    /**
     * Set in onViewCreated and cleared in onDestroyView; every use checks it for null first.
     */
    ListView listView;
    final Handler handler;
    /**
     * Ids included in a status request that has not yet finished.
     */
    final Set<String> pendingIds;
    final List<LiveStatusUpdate> updates;
    final Map<String, String> urlsById;
    /**
     * Holds image load listeners strongly while their loads run, keyed by broadcast id.
     */
    final Map<String, LiveImageLoadListener> loadTasks;

    public LiveStatusPresenter(BaseFragment baseFragment, LiveGridController liveGridController, UserSession userSession) {
        pendingIds = new HashSet();
        handler = new LiveStatusHandler(this, Looper.getMainLooper());
        updates = new ArrayList();
        urlsById = new HashMap();
        loadTasks = new HashMap();
        fragment = baseFragment;
        gridController = liveGridController;
        session = userSession;
    }

    /**
     * Takes queued updates in order and removes each one before handling it; the new cover url and
     * check time are recorded on the cached reel only when the reel is still in its grid row.
     */
    final void applyPendingUpdates() {
        int lastVisiblePosition;
        View childAt;
        Iterator it = updates.iterator();
        while (it.hasNext()) {
            LiveStatusUpdate liveStatusUpdate = (LiveStatusUpdate) it.next();
            int column;
            it.remove();
            ReelCache instance = ReelCache.getInstance(session);
            String broadcastId = liveStatusUpdate.broadcastId;
            Reel reelEntry = (Reel) instance.items.get(broadcastId);
            if (reelEntry != null) {
                // lastVisiblePosition holds the reel's row position from the grid, not the list's
                // last visible position.
                lastVisiblePosition = gridController.getPosition(reelEntry);
                column = -1;
                if (lastVisiblePosition >= 0) {
                    ListWindow listWindow = ((ItemIdLocator) gridController.getItem(lastVisiblePosition)).window;
                    for (int index = 0; index < (listWindow.end - listWindow.start) + 1; index++) {
                        if (((Reel) listWindow.items.get(listWindow.start + index)).equals(reelEntry)) {
                            reelEntry.liveBroadcast.coverImageUrl = liveStatusUpdate.videoUrl;
                            // The check time keeps the poll from asking about this broadcast for
                            // the next 3.5 seconds.
                            reelEntry.liveBroadcast.lastCheckedMillis = SystemClock.elapsedRealtime();
                            column = index;
                            break;
                        }
                    }
                }
                // The card changes only when its row lies between the first and last visible
                // positions and the reel was found in it; otherwise the update is used up with
                // only the model changed.
                if (!(listView == null || lastVisiblePosition < listView.getFirstVisiblePosition() || lastVisiblePosition > listView.getLastVisiblePosition() || column < 0)) {
                    // The child index is the offset from the first visible position: row position
                    // 5 with first visible 3 is child 2.
                    childAt = listView.getChildAt(lastVisiblePosition - listView.getFirstVisiblePosition());
                    if (childAt.getTag() instanceof ReelCardViews) {
                        ReelCardViews reelCardViews = (ReelCardViews) childAt.getTag();
                        reelCardViews.cards[column].coverImage.moduleName = fragment.getModuleName();
                        reelCardViews.cards[column].coverImage.setUrlWithoutPlaceholder(liveStatusUpdate.videoUrl);
                    }
                    // only one visible card is updated per pass
                    break;
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view) {
        listView = (ListView) view.findViewById(android.R.id.list);
    }

    @Override
    public final void onResume() {
        // Polling restarts a second after resume, and any updates queued while paused start being
        // applied.
        handler.sendEmptyMessageDelayed(0, 1000L);
        if (!updates.isEmpty()) {
            handler.sendEmptyMessageDelayed(1, 800L);
        }
    }

    @Override
    public final void onPause() {
        // Drops every pending poll and apply message; onResume starts both again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onDestroyView() {
        listView = null;
    }

    /**
     * Applies an ended or reduced-visibility status to a cached reel and its card.
     */
    final void markState(String broadcastId, int messageResId) {
        ReelCache instance = ReelCache.getInstance(session);
        Reel reelEntry = (Reel) instance.items.get(broadcastId);
        if (reelEntry != null) {
            boolean visible;
            int position = gridController.getPosition(reelEntry);
            NuxState createState = gridController.createState(reelEntry);
            int column = -1;
            if (position >= 0) {
                ListWindow listWindow = ((ItemIdLocator) gridController.getItem(position)).window;
                for (int index = 0; index < (listWindow.end - listWindow.start) + 1; index++) {
                    if (((Reel) listWindow.items.get(listWindow.start + index)).equals(reelEntry)) {
                        // Ended marks the broadcast stopped in the model, which the renderer's
                        // ended check reads; reduced visibility sets the NuxState flag the
                        // renderer reads.
                        if (messageResId == R.string.live_video_ended) {
                            reelEntry.liveBroadcast.status = MediaStatus.STOPPED;
                        } else if (messageResId == R.string.live_video_reduced_visibility) {
                            createState.shown = true;
                        }
                        column = index;
                        break;
                    }
                }
            }
            visible = false;
            if (!(listView == null || position < listView.getFirstVisiblePosition() || position > listView.getLastVisiblePosition() || column < 0)) {
                visible = true;
            }
            if (visible) {
                LiveCardBinder.showError(((ReelCardViews) listView.getChildAt(position - listView.getFirstVisiblePosition()).getTag()).cards[column], messageResId);
                // On first display only, the time is recorded and the rebuild waits two seconds,
                // the same window the filter uses, so the message is seen before the reel leaves
                // the grid. Later calls for a message already shown change nothing.
                if (createState.lastShownMillis == -1) {
                    createState.lastShownMillis = SystemClock.elapsedRealtime();
                    gridController.refreshDelayed(true);
                    return;
                }
                return;
            }
            // Off screen there is nothing to show, so lastShownMillis of 0 lets the filter drop a
            // live reel in the immediate rebuild that refreshDelayed(false) runs.
            createState.lastShownMillis = 0;
            gridController.refreshDelayed(visible);
        }
    }
}
