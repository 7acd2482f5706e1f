package com.bririnix.watchandmore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.react.fragment.BaseReactFragment;

public final class WatchAndLeadFragment extends BaseReactFragment {
    /**
     * Any value other than 0 makes the activity block drag touches.
     */
    public int dismissState;
    /** Holds the React screen; WatchAndLeadActivity lets it scroll only while the content is expanded. */
    public ContentScrollView contentContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentContainer = new ContentScrollView(inflater.getContext());
        this.contentContainer.addView(super.onCreateView(inflater, this.contentContainer, savedInstanceState));
        return this.contentContainer;
    }

    /**
     * The React screen's own back handling. The stand-in engine keeps no in-screen history, so
     * back is never consumed here and the activity closes.
     */
    public boolean onBackPressed() {
        return false;
    }
}
