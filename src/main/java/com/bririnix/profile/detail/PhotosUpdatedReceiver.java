package com.bririnix.profile.detail;

import android.content.Intent;

import com.dalnera.common.broadcast.BroadcastCallback;

/**
 * Reloads the photos-of-you grid from its first page when the tags of the user's photos change
 * (PHOTOS_OF_YOU_UPDATED).
 */
final class PhotosUpdatedReceiver implements BroadcastCallback {
    final PhotosOfYouFragment fragment;

    PhotosUpdatedReceiver(PhotosOfYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Intent intent) {
        PhotosOfYouFragment.refreshPhotos(this.fragment);
    }
}
