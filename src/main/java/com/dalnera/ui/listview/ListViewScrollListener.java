package com.dalnera.ui.listview;

/** The explore feed's {@link ListScrollListener}: the scroll measured for its autoplay. */
public class ListViewScrollListener extends ListScrollListener {
}
