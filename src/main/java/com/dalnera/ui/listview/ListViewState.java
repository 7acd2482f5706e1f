package com.dalnera.ui.listview;

/** The main feed's {@link ListScrollListener}: how far its list scrolled since it rested. */
public class ListViewState extends ListScrollListener {
}
