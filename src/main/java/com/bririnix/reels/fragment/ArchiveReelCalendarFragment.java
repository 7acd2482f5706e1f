package com.bririnix.reels.fragment;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.View;

import com.bririnix.archive.data.ArchiveBucket;
import com.bririnix.archive.data.ArchiveBucketsResponse;
import com.bririnix.archive.grid.GridScrollListener;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.ui.CalendarAdapter;
import com.bririnix.reels.ui.ReelItemInfo;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.ui.widget.calendar.AbstractCalendarAdapter;
import com.dalnera.common.ui.widget.calendar.CalendarItem;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The calendar tab of the story archive: loads the days on which the user posted stories (one
 * bucket a day, with its cover and media count) and shows each on its day.
 */
public class ArchiveReelCalendarFragment extends ReelCalendarFragment {
    /** The archive's stories, in the order the viewer pages through them. */
    public static final class ReelList {
        public final List<Reel> items = new ArrayList<Reel>();
    }

    /** The session the buckets are read for (the same as userSession). */
    public UserSession pageIndex;
    public boolean loaded;
    /** Each day's bucket and story, by story id. */
    public final Map<String, Pair<ArchiveBucket, CachedReel>> reelsMap = new LinkedHashMap<String, Pair<ArchiveBucket, CachedReel>>();
    public final ReelList reelList = new ReelList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pageIndex = this.userSession;
        ApiRequest<ArchiveBucketsResponse> request = new ApiRequest<ArchiveBucketsResponse>(this.userSession);
        request.method = HttpMethod.GET;
        request.path = "archive/reel/day_shells/";
        request.responseHandler = new JsonResponseHandler<ArchiveBucketsResponse>(ArchiveBucketsResponse.class);
        ApiRequest<ArchiveBucketsResponse> task = request.build();
        task.callback = new ArchiveReelCalendarLoadCallback(this);
        schedule(task);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.loadingView.setVisibility(this.loaded ? View.GONE : View.VISIBLE);
        // Preloads the stories of the days that scroll into view.
        this.recyclerView.addOnScrollListener(new GridScrollListener(this.adapter, this.userSession, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ArchiveReelCalendarFragmentLifecycleUtil.cleanupReferences(this);
    }

    @Override
    protected void bindCalendar() {
        refreshReels(this);
    }

    @Override
    protected List<Reel> getReels() {
        return this.reelList.items;
    }

    /**
     * Lays the loaded stories out again: each bucket's story goes on the day of its timestamp
     * (seconds), with the bucket's cover, and joins the viewer's list.
     */
    public static void refreshReels(ArchiveReelCalendarFragment fragment) {
        fragment.reelList.items.clear();
        CalendarAdapter adapter = fragment.adapter;
        if (adapter == null) {
            for (Pair<ArchiveBucket, CachedReel> entry : fragment.reelsMap.values()) {
                fragment.reelList.items.add(entry.second);
            }
            return;
        }
        adapter.reels.clear();
        adapter.reelDates.clear();
        adapter.reelsByDay.clear();
        for (Pair<ArchiveBucket, CachedReel> entry : fragment.reelsMap.values()) {
            ArchiveBucket bucket = entry.first;
            CachedReel reel = entry.second;
            Date date = new Date(bucket.timestamp * 1000L);
            String imageUrl = bucket.coverImage == null ? null : bucket.coverImage.url;
            List<CalendarItem> dayItems = new ArrayList<CalendarItem>();
            dayItems.add(new ReelItemInfo(reel, date, imageUrl));
            adapter.reelsByDay.put(AbstractCalendarAdapter.keyForDate(adapter, date), dayItems);
            adapter.reels.add(reel);
            adapter.reelDates.put(reel.id, date);
            fragment.reelList.items.add(reel);
        }
        adapter.rebuildItems();
    }
}
