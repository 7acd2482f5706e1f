package com.bririnix.mainfeed.feedloader;

/**
 * Something waiting for the image of one feed item (FeedCallbackDelegate.pendingBitmaps): the
 * feed forgets it once that image is reported loaded.
 */
interface ImageLoadObserver {
}
