package com.bririnix.modal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalnera.analytics.event.EventDecorator;
import com.dalnera.analytics.navigation.NavigationLogger;

/**
 * Opens a screen (a fragment, by its modal name such as "reel_viewer" or "profile") in a modal
 * activity over the host: ModalActivity, or TransparentModalActivity when the screen behind stays
 * visible. The arguments reach the fragment with the user's id under "AuthHelper.USER_ID".
 *
 * The animations (enter, exit, and the pop enter and exit that the modal ends with) come from whichever of animations, animation, style, modalStyle,
 * transitionStyle or modalType a caller set (ModalActivity's constants); flags are added to the
 * intent.
 */
public class TransparentModalRequest {
    public static final String EXTRA_FRAGMENT_NAME = "ModalActivity.EXTRA_FRAGMENT_NAME";
    public static final String EXTRA_ARGUMENTS = "ModalActivity.EXTRA_ARGUMENTS";
    public static final String EXTRA_ANIMATIONS = "ModalActivity.EXTRA_ANIMATIONS";

    public final Class<? extends Activity> activityClass;
    public final String fragmentName;
    public final Bundle arguments;
    public final Activity host;
    public final String userId;
    public int[] animations;
    public int[] animation;
    public int[] style;
    public int[] modalStyle;
    public int[] transitionStyle;
    public int[] modalType;
    public int flags = ModalActivity.DEFAULT_FLAGS;
    /** Adds its fields to the navigation event that opening the modal logs. */
    public EventDecorator analyticsModifier;
    private Fragment resultFragment;

    public TransparentModalRequest(Class<? extends Activity> activityClass, String fragmentName, Bundle arguments, Activity host, String userId) {
        this.activityClass = activityClass;
        this.fragmentName = fragmentName;
        this.arguments = arguments == null ? new Bundle() : arguments;
        this.host = host;
        this.userId = userId;
    }

    /** The fragment that gets the modal's result. */
    public TransparentModalRequest withFragment(Fragment fragment) {
        this.resultFragment = fragment;
        return this;
    }

    public TransparentModalRequest setCallback(Fragment fragment) {
        return withFragment(fragment);
    }

    int[] getAnimations() {
        int[][] choices = {this.animations, this.animation, this.style, this.modalStyle, this.transitionStyle, this.modalType};
        for (int[] choice : choices) {
            if (choice != null) {
                return choice;
            }
        }
        return this.activityClass == TransparentModalActivity.class ? ModalActivity.TRANSPARENT_STYLE : ModalActivity.DEFAULT_ANIMATIONS;
    }

    /** The intent that starts the modal activity on the screen. */
    public Intent build(Context context) {
        Bundle fragmentArguments = new Bundle(this.arguments);
        if (this.userId != null && !fragmentArguments.containsKey("AuthHelper.USER_ID")) {
            fragmentArguments.putString("AuthHelper.USER_ID", this.userId);
        }
        Intent intent = new Intent(context, this.activityClass);
        intent.putExtra(EXTRA_FRAGMENT_NAME, this.fragmentName);
        intent.putExtra(EXTRA_ARGUMENTS, fragmentArguments);
        intent.putExtra(EXTRA_ANIMATIONS, getAnimations());
        intent.addFlags(this.flags);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public Intent build() {
        return build(this.host);
    }

    /** Starts the modal; its result, if any, goes to the fragment given by withFragment. */
    public void launch(Context context) {
        if (this.resultFragment != null) {
            startForResult(this.resultFragment, 0);
            return;
        }
        Context starter = this.host != null ? this.host : context;
        starter.startActivity(build(starter));
        NavigationLogger.logNavigation(starter.getClass().getSimpleName(), 0, this.fragmentName, this.analyticsModifier);
        if (starter instanceof Activity) {
            int[] anims = getAnimations();
            ((Activity) starter).overridePendingTransition(anims[0], anims[1]);
        }
    }

    public void start(Context context) {
        launch(context);
    }

    public void show(Context context) {
        launch(context);
    }

    public void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(build(fragment.getActivity()), requestCode);
        int[] anims = getAnimations();
        fragment.getActivity().overridePendingTransition(anims[0], anims[1]);
    }

    public void launchForResult(Fragment fragment, int requestCode) {
        startForResult(fragment, requestCode);
    }
}
