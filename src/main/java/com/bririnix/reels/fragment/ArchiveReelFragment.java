package com.bririnix.reels.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.TrayReel;
import com.bririnix.reels.ui.CalendarFocusController;
import com.bririnix.reels.ui.FocusCallback;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.dalnera.user.account.User;

/**
 * The story archive's calendar where a pressed day's story grows out of its cell into the viewer:
 * the reveal hides the cell, and ArchiveActionCallback opens the viewer once it ends (the cell is
 * shown again then). In the viewer modal, the calendarFocusController animates back onto the cell.
 */
public class ArchiveReelFragment extends ArchiveReelCalendarFragment implements FocusCallback {
    /** The archive shown: whose stories these are. */
    public static final class ArchiveData {
        public final String ownerId;

        public ArchiveData(String ownerId) {
            this.ownerId = ownerId;
        }
    }

    public ArchiveData archiveData;
    /** The archive's owner, the session's user. */
    public User user;
    /** The opened reel's index in the viewer's list; the archive opens one reel, so 0. */
    public int startPosition;
    /** Set when the viewer opens in the modal; dropped once it has closed back onto the cell. */
    public CalendarFocusController calendarFocusController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.user = this.userSession.user;
        this.archiveData = new ArchiveData(this.user.getId());
    }

    @Override
    public void openReel(Reel reel) {
        if (!isResumed() || getActivity() == null || !(reel instanceof CachedReel)) {
            super.openReel(reel);
            return;
        }
        View view = this.recyclerView;
        int dayIndex = this.adapter == null ? -1 : this.adapter.getDayIndex(reel);
        RecyclerView.ViewHolder holder = dayIndex == -1 ? null : this.recyclerView.findViewHolderForAdapterPosition(dayIndex);
        if (holder != null) {
            view = holder.itemView;
            view.setVisibility(View.INVISIBLE);
        }
        this.startPosition = 0;
        ReelViewerAnimator animator = ReelViewerAnimator.forActivity(getActivity(), this.userSession);
        animator.revealFromPosition(reel, -1, this.selectedDayBounds, this.selectedDayBounds,
                new ArchiveActionCallback(this, (CachedReel) reel, view, animator), false, FeedSource.ARCHIVE);
    }

    @Override
    public void onFocusShown(TrayReel reel, ReelItem item) {
        if (this.calendarFocusController != null) {
            this.calendarFocusController.release();
            this.calendarFocusController = null;
        }
    }
}
