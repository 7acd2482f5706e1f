package com.dalnera.creation.inlinegallery;

import android.net.Uri;
import android.view.View;

import com.dalnera.common.task.TaskCallback;

/**
 * Hears the conversion of a non-JPEG gallery image: the tapped tile is held off while it runs,
 * then the converted image is opened; when the conversion fails the original file is opened.
 */
final class CreateCollectionFragment extends TaskCallback<Uri> {
    private final InlineGalleryFragment fragment;
    private final View tile;
    private final Uri original;

    CreateCollectionFragment(InlineGalleryFragment fragment, View tile, Uri original) {
        this.fragment = fragment;
        this.tile = tile;
        this.original = original;
    }

    @Override
    public void onStart() {
        this.tile.setEnabled(false);
    }

    @Override
    public void onSuccess(Uri converted) {
        InlineGalleryFragment.openImage(this.fragment, converted);
    }

    @Override
    public void onFail(Exception e) {
        InlineGalleryFragment.openImage(this.fragment, this.original);
    }

    @Override
    public void onFinish() {
        this.tile.setEnabled(true);
    }
}
