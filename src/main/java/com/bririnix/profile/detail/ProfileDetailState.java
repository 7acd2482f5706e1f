package com.bririnix.profile.detail;

import com.dalnera.service.session.UserSession;
import com.dalnera.ui.swipenavigation.SwipeNavigationHost;
import com.dalnera.util.creation.model.CreationTarget;

/**
 * What the own-profile picture tip acts on: the viewer's session and the camera page of the
 * swipe navigation, both taken from the profile's presenter.
 */
public final class ProfileDetailState {

    /** Opens the camera page of the swipe navigation. */
    public static final class PhotoSheet {
        private final SwipeNavigationHost host;

        PhotoSheet(SwipeNavigationHost host) {
            this.host = host;
        }

        public void open(float position, boolean animate, String source, CreationTarget target, String entryPoint) {
            this.host.navigateTo(position, animate, source, target, entryPoint);
        }
    }

    /** The profile as the tip sees it. */
    public static final class Profile {
        public final UserSession userSession;
        public final PhotoSheet photoSheet;

        Profile(UserSession userSession, PhotoSheet photoSheet) {
            this.userSession = userSession;
            this.photoSheet = photoSheet;
        }
    }

    public final Profile profile;

    public ProfileDetailState(ProfilePresenter presenter) {
        this.profile = new Profile(presenter.userSession, new PhotoSheet(presenter.swipeNavigator));
    }
}
