/*
 * Decides whether each participant appears as a video cell in VideoCallSurfaceContainerView or as
 * a tile in the horizontal strip, and manages the avatars overlay. Adding a participant's video
 * puts a cell in the grid and hides their tile. Removing it takes the cell out, rebalances the
 * grid rows and shows the tile again; getTileView creates tiles lazily and keeps one per
 * participant. Grid state lives in the container's cellRows and cellsByKey, which these methods
 * edit directly before asking the container to reindex and relayout. The overlay comes from a
 * ViewSupplier that setAvatars fills and fades in, and that showOverlay fades out.
 */
package com.bririnix.video.videocall.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.video.videocall.model.VideoCallParticipantHolder;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.viewstub.ViewSupplier;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class VideoCallParticipantController {
	private LinearLayout avatarsContainer;
    public final LinearLayout tileContainer;
    public final HorizontalScrollView scrollView;
    public final TextView statusView;
    public boolean isShowingAvatars;
    public final Context context;
    private ViewSupplier<View> overlayProvider;
    public final int maxAvatars;
    /**
     * Keyed by participant holder, so tile lookups depend on the holder's equals and hashCode.
     */
    public final Map<VideoCallParticipantHolder, ParticipantTileView> tileViews;
    /** The same tiles, under the name the presenter reads. */
    public final Map<VideoCallParticipantHolder, ParticipantTileView> tiles;
    /** Whether the tile strip is moved to the middle of the screen (no one shows video). */
    public boolean centered;
    /** The tile strip's height as last laid out. */
    public int scrollViewHeight;
    public final VideoCallSurfaceContainerView container;
    /** The same grid, under the name the stats overlay reads. */
    public final VideoCallSurfaceContainerView surfaceContainer;
    
    public VideoCallParticipantController(View view, LinearLayout linearLayout,
            HorizontalScrollView horizontalScrollView, TextView statusView,
            VideoCallSurfaceContainerView container, ViewSupplier<View> overlayProvider,
            int maxAvatars) {
        context = view.getContext();
        tileContainer = linearLayout;
        scrollView = horizontalScrollView;
        tileViews = new android.support.v4.util.ArrayMap<>();
        tiles = tileViews;
        // Keeps scrollViewHeight up to date on every layout pass of the strip.
        scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                    int oldRight, int oldBottom) {
                scrollViewHeight = bottom - top;
            }
        });
        this.container = container;
        this.surfaceContainer = container;
        this.statusView = statusView;
        this.overlayProvider = overlayProvider;
        this.maxAvatars = maxAvatars;
    }

    public final void showOverlay() {
        // Fades the overlay only when the supplier already holds a view.
        if ((this.overlayProvider.view != null ? 1 : 0) != 0) {
            fadeOut(this.overlayProvider.get());
        }
    }

    public final void fadeOut(View view) {
        // Fades the view to transparent, then HideViewRunnable sets it GONE so it stops taking
        // space after the animation.
        view.animate().alpha(0.0f).withEndAction(new HideViewRunnable(this, view)).start();
    }

    public final void removeParticipant(VideoCallParticipantHolder participant) {
        VideoCallSurfaceContainerView container = this.container;
        String userId = participant.user.id;
        // A participant with no cell skips the grid work, but their tile is still shown below.
        if (container.cellsByKey.containsKey(userId)) {
            VideoCell removedCell = container.cellsByKey.get(userId);
            container.cellsByKey.remove(userId);
            // A row holding only this cell is removed whole; otherwise only the cell at its stored
            // column is taken out.
            if (container.cellRows.get(removedCell.row).size() == 1) {
                container.cellRows.remove(removedCell.row);
            } else {
                container.cellRows.get(removedCell.row).remove(removedCell.column);
            }
            // Rebalances the grid: a single remaining row of two cells is split into two rows of
            // one, so [[A],[B,C]] minus A becomes [[B,C]] and then [[B],[C]].
            if (container.cellRows.size() == 1 && container.cellRows.get(0).size() == 2) {
                container.cellRows.add(new LinkedList());
                container.cellRows.get(1).add(container.cellRows.get(0).get(1));
                container.cellRows.get(0).remove(1);
            }
            // Reindexing after the moves makes each cell's row and column match its position
            // before the layout params are rebuilt.
            container.reindexCells();
            // Empties a debug wrapper frame before the cell view leaves the grid.
            VideoCallSurfaceContainerView.removeAllChildren(removedCell.view);
            container.removeView(removedCell.view);
            container.relayout();
        }
        // The participant falls back to a tile in the strip.
        getTileView(participant).setVisibility(View.VISIBLE);
    }

    public final void addParticipant(VideoCallParticipantHolder participant, View view, boolean addDebugView) {
        View cellView;
        VideoCallSurfaceContainerView viewer = this.container;
        String key = participant.user.id;
        // Adding the same user id again leaves the grid unchanged, though the tile is still hidden
        // below.
        if (!viewer.cellsByKey.containsKey(key)) {
            // Capacity is rows times columns, which is 4 after the container's 2-by-2 setup; past
            // that, no cell is added.
            if (viewer.cellsByKey.size() < viewer.getRowCount() * viewer.getColumnCount()) {
                VideoCell videoCell;
                // With two or more rows, the search runs from the bottom and fills column 1 of the
                // first row it finds holding one cell, so [[B],[C]] plus D becomes [[B],[C,D]].
                if (viewer.cellRows.size() >= 2) {
                    for (int i = viewer.cellRows.size() - 1; i >= 0; i--) {
                        if (viewer.cellRows.get(i).size() == 1) {
                        	cellView = view;
                            if (addDebugView) {
                                cellView = VideoCallSurfaceContainerView.wrapWithDebugOverlay(view);
                            }
                            videoCell = new VideoCell(cellView, i, 1);
                            ((List) viewer.cellRows.get(i)).add(videoCell);
                            viewer.cellsByKey.put(key, videoCell);
                            viewer.addView(cellView, viewer.createCellLayoutParams(videoCell.row, videoCell.column));
                            // relayout rebuilds every cell's params, because the new cell changes
                            // its row neighbour's width and every row's height.
                            viewer.relayout();
                            break;
                        }
                    }
                } else {
                	// With fewer than two rows the new cell starts its own row at column 0, so the
                	// first two videos stack one above the other.
                	cellView = view;
                    if (addDebugView) {
                        cellView = VideoCallSurfaceContainerView.wrapWithDebugOverlay(view);
                    }
                    videoCell = new VideoCell(cellView, viewer.cellRows.size(), 0);
                    viewer.cellRows.add(new LinkedList(Arrays.asList(new VideoCell[]{videoCell})));
                    viewer.cellsByKey.put(key, videoCell);
                    viewer.addView(cellView, viewer.createCellLayoutParams(videoCell.row, videoCell.column));
                    viewer.relayout();
                }
            }
        }
        // A participant whose video is in the grid is hidden from the tile strip.
        getTileView(participant).setVisibility(View.GONE);
    }
    
    public final void setAvatars(List<String> urls) {
        this.avatarsContainer = (LinearLayout) this.overlayProvider.get().findViewById(R.id.avatars_container);
        
        LayoutInflater vi = LayoutInflater.from(this.context);
        // At most three avatars are shown; five URLs, for example, show the first three.
        int count = Math.min(urls.size(), 3);
        if (count == 0) {
            this.avatarsContainer.setVisibility(View.GONE);
        } else {
            this.avatarsContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < count; i++) {
                // Existing child views are reused, and a new avatar is inflated only when a child
                // is missing, so the container grows to the largest count seen.
                View child = this.avatarsContainer.getChildAt(i);
                if (child != null) {
                    CircularImageView circular = (CircularImageView) child;
                    circular.setUrl(urls.get(i));
                    circular.setVisibility(View.VISIBLE);
                } else {
                    CircularImageView avatarView = (CircularImageView) vi.inflate(R.layout.video_call_avatar, this.avatarsContainer,
                    		false);
                    this.avatarsContainer.addView(avatarView);
                    avatarView.setUrl(urls.get(i));
                    avatarView.setVisibility(View.VISIBLE);
                }
            }
            // Children left from an earlier, larger call are hidden, not removed.
            for (int i = count; i < this.avatarsContainer.getChildCount(); i++) {
                this.avatarsContainer.getChildAt(i).setVisibility(View.GONE);
            }
        }
        // The overlay is shown even when there are no avatars, fading in from fully transparent.
        this.overlayProvider.get().setVisibility(View.VISIBLE);
        this.overlayProvider.get().setAlpha(0.0f);
        this.overlayProvider.get().animate().alpha(1.0f).start();
    }

    /** Shows the participant's video in the grid: addParticipant under the presenter's name. */
    public final void showVideo(VideoCallParticipantHolder participant, View view, boolean addDebugView) {
        addParticipant(participant, view, addDebugView);
    }

    /** Takes the participant's video out of the grid: removeParticipant under the presenter's name. */
    public final void hideVideo(VideoCallParticipantHolder participant) {
        removeParticipant(participant);
    }

    public final ParticipantTileView getTileView(VideoCallParticipantHolder participant) {
        ParticipantTileView participantTileView = this.tileViews.get(participant);
        // The first lookup creates a hidden tile and appends it to the strip; later calls return
        // that same tile.
        if (participantTileView == null) {
            participantTileView = new ParticipantTileView(this.context);
            this.tileContainer.addView(participantTileView);
            this.tileViews.put(participant, participantTileView);
            participantTileView.setVisibility(View.GONE);
        }
        return participantTileView;
    }
}
