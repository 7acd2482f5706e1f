package com.bririnix.feed.autoplay.indicator;

/** Whether a video's play indicator shows over it (autoplay is off and it is not playing). */
public enum IndicatorState {
    VISIBLE,
    HIDDEN
}
