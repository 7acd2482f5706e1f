package com.bririnix.reels.fragment;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.tray.ReelViewerLauncher;
import com.bririnix.reels.ui.CalendarAdapter;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.ui.widget.calendar.CalendarRecyclerView;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A screen of stories laid out on a calendar: each day that has a story shows its cover, and a long
 * press on it loads the story and opens the viewer there, with the calendar's other stories
 * around it. Subclasses fill the adapter.
 */
public abstract class ReelCalendarFragment extends BaseFragment {
    public UserSession userSession;
    public CalendarAdapter adapter;
    public CalendarRecyclerView recyclerView;
    public View loadingView;
    /** The on-screen bounds of the day cell last pressed. */
    public RectF selectedDayBounds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The adapter lives as long as the view: it is dropped when the view is destroyed.
        this.adapter = new CalendarAdapter(getContext(), this);
        bindCalendar();
        this.recyclerView = new CalendarRecyclerView(inflater.getContext());
        this.recyclerView.setAdapter(this.adapter);
        root.addView(this.recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.loadingView = new ProgressBar(inflater.getContext());
        root.addView(this.loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    /** Puts the stories known so far into a new adapter. */
    protected abstract void bindCalendar();

    /** The stories the viewer pages through when a day is opened, in calendar order. */
    protected List<Reel> getReels() {
        return this.adapter.reels;
    }

    /** Opens the viewer at the reel of the pressed day, once its media are loaded. */
    public void openReel(Reel reel) {
        if (!isResumed() || getActivity() == null) {
            return;
        }
        List<Reel> reels = new ArrayList<Reel>(getReels());
        int index = reels.indexOf(reel);
        if (index < 0) {
            reels.add(reel);
            index = reels.size() - 1;
        }
        ReelViewerLauncher.openReelViewer(getActivity(), reel, reels, FeedSource.CALENDAR, this.userSession, index, new HashMap<String, Integer>());
    }

    @Override
    public String getModuleName() {
        return FeedSource.CALENDAR.moduleName;
    }
}
