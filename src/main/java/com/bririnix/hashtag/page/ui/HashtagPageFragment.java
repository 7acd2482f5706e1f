package com.bririnix.hashtag.page.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bririnix.hashtag.feed.HashtagFeedFragment;

/**
 * The redesigned hashtag page. It hosts the hashtag feed as a child fragment, with the page's own
 * arguments (the hashtag and the user), so that the page's container holds the feed.
 */
public final class HashtagPageFragment extends Fragment {
    private static final int CONTAINER_ID = View.generateViewId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(CONTAINER_ID);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentById(CONTAINER_ID) == null) {
            HashtagFeedFragment feed = new HashtagFeedFragment();
            feed.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().add(CONTAINER_ID, feed).commit();
        }
    }
}
