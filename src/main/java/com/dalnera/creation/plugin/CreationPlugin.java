package com.dalnera.creation.plugin;

import android.content.Context;
import android.location.Location;
import android.support.v4.app.Fragment;

import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.capture.helper.CaptureHelper;
import com.dalnera.model.venue.Venue;
import com.dalnera.user.account.User;

/**
 * The creation module as the rest of the app sees it: the factory of its screens, and the capture
 * helper that the main feed opens the camera with. The app sets {@link #instance} when it starts.
 */
public abstract class CreationPlugin extends CreationFactory {
    public static CreationPlugin instance;

    public abstract CaptureHelper createCaptureHelper(Context context, CreationHost host, User user);

    /** The creation screens, each made with the arguments it is opened with. */
    public abstract static class FragmentFactory {
        /** The creation (capture) screen for the user. */
        public abstract BaseFragment newCreationFragment(User user);

        /** The creation screen for the user with this id. */
        public abstract BaseFragment create(String userId);

        public abstract Fragment createCropFragment();

        public abstract Fragment createVideoCropFragment();

        public abstract Fragment createPhotoEditFragment(boolean standaloneMode);

        public abstract Fragment createGalleryPickerFragment(boolean standaloneMode);

        public abstract Fragment createLocationTagFragment(Location location, Venue venue, String locationSource);
    }
}
