package com.dalnera.react.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.react.fragment.BaseReactFragment;
import com.dalnera.react.host.ReactInstanceHolder;
import com.dalnera.react.plugin.ReactPlugin;
import com.dalnera.service.session.UserSession;

/**
 * Opens one React Native screen: its app key and route, title and initial props, for one user
 * session. The screen is a BaseReactFragment pushed on the activity's back stack; a modal one is
 * added over the screen below it.
 */
public final class ReactNativeLauncher {
    private final ReactPlugin plugin;
    private final UserSession session;
    private final String appKey;
    private String route;
    private String title;
    private Bundle initialProps;
    private String analyticsModule;
    private boolean modal;
    private Integer intentFlags;

    public ReactNativeLauncher(ReactPlugin plugin, UserSession session, String appKey) {
        this.plugin = plugin;
        this.session = session;
        this.appKey = appKey;
    }

    public ReactNativeLauncher setRoute(String route) {
        this.route = route;
        return this;
    }

    public ReactNativeLauncher setTitle(String title) {
        this.title = title;
        return this;
    }

    public ReactNativeLauncher setInitialProps(Bundle props) {
        this.initialProps = props;
        return this;
    }

    public ReactNativeLauncher setAnalyticsModule(String analyticsModule) {
        this.analyticsModule = analyticsModule;
        return this;
    }

    public ReactNativeLauncher setModal(boolean modal) {
        this.modal = modal;
        return this;
    }

    /** Intent flags of the launch; FLAG_ACTIVITY_CLEAR_TOP empties the back stack first. */
    public ReactNativeLauncher setIntentFlags(Integer flags) {
        this.intentFlags = flags;
        return this;
    }

    /** Puts route, title, props, module, modal and flags back to their unset values. */
    public ReactNativeLauncher withDefaults() {
        this.route = null;
        this.title = null;
        this.initialProps = null;
        this.analyticsModule = null;
        this.modal = false;
        this.intentFlags = null;
        return this;
    }

    /** Starts the shared host for the session ahead of the launch. */
    public ReactNativeLauncher prepare() {
        ReactInstanceHolder.getInstance().getOrCreate(this.session);
        return this;
    }

    /** The fragment's arguments, keyed as BaseReactFragment reads them. */
    Bundle buildArguments() {
        Bundle arguments = new Bundle();
        arguments.putString(BaseReactFragment.ARGUMENT_APP_KEY, this.appKey);
        arguments.putString(BaseReactFragment.ARGUMENT_ROUTE_NAME, this.route);
        arguments.putString(BaseReactFragment.ARGUMENT_TITLE, this.title);
        arguments.putString(BaseReactFragment.ARGUMENT_ANALYTICS_MODULE, this.analyticsModule);
        arguments.putBoolean(BaseReactFragment.ARGUMENT_IS_MODAL, this.modal);
        arguments.putBundle(BaseReactFragment.ARGUMENT_INITIAL_PROPS, this.initialProps != null ? this.initialProps : new Bundle());
        if (this.session != null) {
            arguments.putString("AuthHelper.USER_ID", this.session.userId);
        }
        return arguments;
    }

    /** A request that shows the screen in the given fragment manager, to be committed by the caller. */
    /** The same as inFragmentManager. */
    public BackStackRequest forActivity(FragmentManager fragmentManager) {
        return inFragmentManager(fragmentManager);
    }

    public BackStackRequest inFragmentManager(FragmentManager fragmentManager) {
        BackStackRequest request = new BackStackRequest(fragmentManager);
        request.fragment = this.plugin.getFragmentFactory().createFragment(buildArguments());
        return request;
    }

    /**
     * Shows the screen among those of the activity that the context is (the main screen's: the tab
     * shown). False, with nothing shown, when the context is no FragmentActivity.
     */
    public boolean launch(Context context) {
        if (!(context instanceof FragmentActivity)) {
            return false;
        }
        FragmentManager fragmentManager = new BackStackRequest((FragmentActivity) context).fragmentManager;
        if (this.intentFlags != null && (this.intentFlags.intValue() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        prepare();
        inFragmentManager(fragmentManager).commit(this.modal ? BackStackTransition.ADD : BackStackTransition.DEFAULT);
        return true;
    }
}
