package com.bririnix.reels.ui.tray;

import android.support.v7.widget.RecyclerView.ViewHolder;

import java.util.List;

public interface ReelActionListener {
    /**
     * Passed into ZeroRatingGate and ReelRingBinder during binding, which hand item actions to
     * implementers.
     */
    void onAction(String str, int i);

    void onActionWithOptions(String str, int i, List<String> list, ViewHolder bnVar, String str2);
}
