package com.dalnera.ui.listview;

/** The comment thread's {@link ListScrollListener}: how far its list scrolled since it rested. */
public class ListScrollState extends ListScrollListener {
}
