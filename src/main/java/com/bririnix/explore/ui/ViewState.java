package com.bririnix.explore.ui;

/**
 * The states of a media view in the explore screens: shown or hidden (ViewStateAnimator), its
 * video loading, playing or stopped (the viewer's swipe hint), and a grid row's playback state
 * (the default, waiting for its player, or another row playing).
 */
public final class ViewState {
    public static final int HIDDEN = 0;
    public static final int VISIBLE = 1;
    public static final int LOADING = 2;
    public static final int PLAYING = 3;
    public static final int STOPPED = 4;
    public static final int DEFAULT = 5;
    public static final int PENDING = 6;
    public static final int INACTIVE = 7;

    private ViewState() {
    }
}
