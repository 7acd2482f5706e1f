package com.bririnix.livesuggestions.endscreen;

import android.view.View;
import android.view.ViewGroup;

/**
 * The views of a live end screen that suggestions fill: the end screen itself (left), the group
 * its rows go in (top), and the ended broadcast's message box (container), hidden to make room.
 */
public final class SuggestedBroadcastsParams {
    public View left;
    public View top;
    public ViewGroup container;
}
