package com.bririnix.mainfeed.feedloader;

/**
 * Posted to the list when a refreshed page replaces the feed: once the list has laid out the new
 * rows, it shows them from the top.
 */
final class ListLayoutRunnable implements Runnable {
    final MainFeedFragment fragment;

    ListLayoutRunnable(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.getView() != null) {
            this.fragment.getListView().setSelection(0);
        }
    }
}
