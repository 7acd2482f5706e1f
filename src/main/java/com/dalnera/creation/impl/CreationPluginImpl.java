package com.dalnera.creation.impl;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.capture.CaptureFragment;
import com.dalnera.creation.capture.helper.CaptureHelper;
import com.dalnera.creation.capture.quickcapture.QuickCaptureFragment;
import com.dalnera.creation.fragment.LocationTagFragment;
import com.dalnera.creation.photo.edit.controls.PhotoEditFragment;
import com.dalnera.creation.plugin.CreationPlugin;
import com.dalnera.model.venue.Venue;
import com.dalnera.user.account.User;

/**
 * The app's creation module (installed by AppInitializer): the camera for a user, the capture
 * helper of the main feed, and the creation flow's screens.
 */
public final class CreationPluginImpl extends CreationPlugin {
    private final FragmentFactory fragmentFactory = new FragmentFactoryImpl();

    @Override
    public FragmentFactory getFragmentFactory() {
        return this.fragmentFactory;
    }

    @Override
    public CaptureHelper createCaptureHelper(Context context, CreationHost host, User user) {
        return new CaptureHelper(context, host, user);
    }

    static final class FragmentFactoryImpl extends FragmentFactory {
        @Override
        public BaseFragment newCreationFragment(User user) {
            return create(user.id);
        }

        /** The quick capture camera for the user. */
        @Override
        public BaseFragment create(String userId) {
            BaseFragment fragment = new QuickCaptureFragment();
            Bundle args = new Bundle();
            args.putString("AuthHelper.USER_ID", userId);
            fragment.setArguments(args);
            return fragment;
        }

        /** The capture screen holds the crop choice of what it captures. */
        @Override
        public Fragment createCropFragment() {
            return capture(true);
        }

        @Override
        public Fragment createVideoCropFragment() {
            return capture(true);
        }

        @Override
        public Fragment createPhotoEditFragment(boolean standaloneMode) {
            Fragment fragment = new PhotoEditFragment();
            Bundle args = new Bundle();
            args.putBoolean("standalone_mode", standaloneMode);
            fragment.setArguments(args);
            return fragment;
        }

        /** The capture screen's gallery tab; standalone picks one item only. */
        @Override
        public Fragment createGalleryPickerFragment(boolean standaloneMode) {
            return capture(standaloneMode);
        }

        /** The places found near the media (the session's search), to tag it with one. */
        @Override
        public Fragment createLocationTagFragment(Location location, Venue venue, String locationSource) {
            return new LocationTagFragment();
        }

        private static Fragment capture(boolean singleItem) {
            Fragment fragment = new CaptureFragment();
            Bundle args = new Bundle();
            args.putBoolean(CaptureFragment.ARG_SINGLE_ITEM_MODE, singleItem);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
