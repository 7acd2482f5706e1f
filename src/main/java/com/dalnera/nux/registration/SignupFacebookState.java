/*
 * Keeps one process-wide record of Facebook data gathered during sign-up: a linked flag, a user id
 * and a rounded profile bitmap. It uploads that bitmap as the profile photo once the sign-up
 * screen supplies a context, session and auto-login flag. enable() or start() must come first,
 * because each setter and helper does nothing until initialized is true, and reset() clears it
 * again, so background tasks that finish after a reset change nothing. AutoLoginTask and
 * FacebookEventListener write into it from background threads, so each member locks on the
 * instance. applyProfileImage is tried both after the bitmap loads and from initialize, so
 * whichever comes last triggers the upload.
 */
package com.dalnera.nux.registration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import com.bririnix.profilephoto.ProfileImageLoader;
import com.bririnix.profilephoto.ProfileImageUpdater;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.nux.signup.FragmentHolder;
import com.dalnera.nux.signup.FragmentRefresher;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookAuthEvent;
import com.dalnera.share.facebook.FacebookSession;

public final class SignupFacebookState {
    /**
     * The singleton holds only the application context taken in initialize, and reset nulls it.
     */
    @SuppressLint({"StaticFieldLeak"})
    private static SignupFacebookState instance = null;
    private Context appContext;
    private Boolean autoLogin;
    private final EventReceiver<FacebookAuthEvent> facebookListener;
    private Boolean facebookLinked;
    private String facebookUserId;
    private FragmentHolder fragmentHolder;
    private boolean initialized;
    private Bitmap profileBitmap;
    private boolean ready;
    private UserSession userSession;

    private SignupFacebookState() {
        this.initialized = false;
        this.profileBitmap = null;
        this.facebookLinked = null;
        this.facebookUserId = null;
        this.userSession = null;
        this.autoLogin = null;
        this.ready = false;
        this.fragmentHolder = null;
        // Created once per instance, so enable and reset register and unregister the same
        // receiver.
        this.facebookListener = new FacebookEventListener(this);
    }

    public static void setFacebookLinked(SignupFacebookState state, Boolean isLinked) {
        synchronized (state) {
            if (state.initialized) {
                state.facebookLinked = isLinked;
            }
        }
    }

    public static void setFacebookUserId(SignupFacebookState state, String userId) {
        synchronized (state) {
            if (state.initialized) {
                state.facebookUserId = userId;
            }
        }
    }

    public static void onFacebookEvent(SignupFacebookState signupFacebookState, FacebookAuthEvent facebookAuthEvent) {
        synchronized (signupFacebookState) {
            // A later successful Facebook login re-runs AutoLoginTask, but only while enabled and
            // when the session reports a link.
            if (signupFacebookState.initialized && facebookAuthEvent.succeeded && FacebookSession.isLinked()) {
                AnalyticsPoster.schedule(new AutoLoginTask(signupFacebookState), BackgroundExecutors.getExecutor());
            }
        }
    }

    public static SignupFacebookState getInstance() {
        // Created lazily on first call; reset clears the fields but keeps this instance.
        if (instance == null) {
            instance = new SignupFacebookState();
        }
        return instance;
    }

    public final synchronized void initialize(Context context, UserSession userSession, boolean autoLogin) {
        // Does nothing before enable(), so the screen-side data passed in is dropped if callers
        // have not enabled first.
        if (this.initialized) {
            this.appContext = context.getApplicationContext();
            this.userSession = userSession;
            this.autoLogin = Boolean.valueOf(autoLogin);
            // ready marks that the screen-side inputs are present for applyProfileImage.
            this.ready = true;
            applyProfileImage(this);
        }
    }

    public final synchronized void setFragmentHolder(FragmentHolder holder) {
        if (this.initialized) {
            this.fragmentHolder = holder;
        }
    }

    public final synchronized void enable() {
        // The guard keeps repeated enable or start calls from registering the listener twice.
        if (!this.initialized) {
            this.initialized = true;
            EventBus.instance.register(FacebookAuthEvent.class, this.facebookListener);
        }
    }

    /**
     * Starts gathering for a sign-up: enabled, and with a linked Facebook account its user id and
     * picture are fetched in the background (AutoLoginTask) for the profile photo step.
     */
    public final synchronized void start(boolean facebookLinked) {
        // Enabling first matters, or setFacebookLinked would be ignored.
        enable();
        setFacebookLinked(this, facebookLinked);
        if (facebookLinked) {
            AnalyticsPoster.schedule(new AutoLoginTask(this), BackgroundExecutors.getExecutor());
        }
    }

    public final synchronized void reset() {
        // Leaves initialized false, so later calls are ignored until enable() runs again.
        EventBus.instance.unregister(FacebookAuthEvent.class, this.facebookListener);
        this.initialized = false;
        this.profileBitmap = null;
        this.facebookLinked = null;
        this.facebookUserId = null;
        this.userSession = null;
        this.autoLogin = null;
        this.ready = false;
        this.fragmentHolder = null;
        this.appContext = null;
    }

    public static void updateFragmentBitmap(SignupFacebookState signupFacebookState) {
        synchronized (signupFacebookState) {
            // Only a resumed fragment is refreshed; otherwise its bitmap field is just set.
            if (signupFacebookState.initialized && signupFacebookState.fragmentHolder != null) {
                FragmentHolder fragmentHolder = signupFacebookState.fragmentHolder;
                fragmentHolder.fragment.profileBitmap = signupFacebookState.getProfileBitmap();
                if (fragmentHolder.fragment.isResumed()) {
                    FragmentRefresher.refresh(fragmentHolder.fragment);
                }
            }
        }
    }

    public final synchronized Boolean getFacebookLinked() {
        return this.facebookLinked;
    }

    public final synchronized String getFacebookUserId() {
        return this.facebookUserId;
    }

    public final synchronized Bitmap getProfileBitmap() {
        return this.profileBitmap;
    }

    public static void fetchProfileBitmap(SignupFacebookState signupFacebookState) {
        synchronized (signupFacebookState) {
            if (signupFacebookState.initialized) {
                // Runs while holding the state's lock, so other synchronized calls wait for the
                // load; the stored user id, possibly null, goes to the loader unchanged.
                signupFacebookState.profileBitmap = ProfileImageLoader.toRounded(BitmapLoader.loadBitmap(signupFacebookState.getFacebookUserId(), false, false));
            }
        }
    }

    public static void applyProfileImage(SignupFacebookState signupFacebookState) {
        synchronized (signupFacebookState) {
            // Example: with the bitmap loaded but initialize not yet called, ready is false and
            // appContext is null, so nothing uploads until initialize calls this again.
            if (signupFacebookState.initialized && signupFacebookState.profileBitmap != null && Boolean.TRUE.equals(signupFacebookState.ready) && signupFacebookState.appContext != null && signupFacebookState.userSession != null && signupFacebookState.autoLogin != null) {
                ProfileImageUpdater.update(signupFacebookState.appContext, signupFacebookState.userSession, signupFacebookState.profileBitmap, signupFacebookState.autoLogin.booleanValue());
            }
        }
    }
}
