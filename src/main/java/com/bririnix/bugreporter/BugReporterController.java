/*
 * Runs the rageshake menus by tracking the resumed FragmentActivity through lifecycle callbacks,
 * sensing shakes while rageshake is enabled, and opening the main options dialog when a logged-in
 * user shakes. Option lists are rebuilt from build type and employee checks on every call, and the
 * click listeners map the clicked index back to a label through a fresh call, so both calls must
 * return the same order. Pausing stops sensing, unregisters the debug receiver, cancels a running
 * report task, dismisses the open dialog and clears activity, so members that read activity work
 * only between resume and pause.
 */
package com.bririnix.bugreporter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bririnix.android.R;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.build.BuildInfo;
import com.dalnera.common.build.DebugUtil;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.lifecycle.activity.ActivityLifecycleDispatcher;
import com.dalnera.common.lifecycle.activity.ActivityLifecycleListener;
import com.dalnera.common.shake.ShakeDetector;
import com.dalnera.common.shake.ShakeDialogDismissListener;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.ui.dialog.DialogBuilder;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public final class BugReporterController extends ShakeDetector implements ActivityLifecycleListener {
    public static BugReporterController instance;
    /**
     * Set in onActivityResumed for FragmentActivity instances and cleared in onActivityPaused;
     * while it is null, onShake does nothing.
     */
    Activity activity;
    Context context;
    BugReportTask reportTask;
    /**
     * Last options dialog shown, kept so onActivityPaused can dismiss it before the activity goes
     * away.
     */
    private DialogBuilder dialog;
    /**
     * Object returned by registerReceiver, kept so onActivityPaused can call unregisterFor on it
     * before clearing it.
     */
    private Object receiver;
    UserSessionManager sessionManager;

    public BugReporterController(Context context, UserSessionManager sessionManager) {
        super(context);
        this.context = context;
        this.sessionManager = sessionManager;
        ActivityLifecycleDispatcher.instance.register(this);
        EventBus.instance.register(RageshakeStateEvent.class, new RageshakeToggleListener(this));
    }

    /**
     * Builds a cancelable menu on the current activity and stores its builder in dialog for later
     * dismissal; the version summary becomes the message only when hasFooter is true and the
     * session is an employee's. The main menu passes true, the more-settings submenu false.
     */
    final Dialog showOptionsDialog(int titleResource, boolean hasFooter, CharSequence[] options, DialogInterface.OnClickListener listener) {
        DialogBuilder builder = new DialogBuilder(this.activity).setTitle(titleResource).setItems(options, listener);
        builder.dialog.setCancelable(true);
        builder.dialog.setCanceledOnTouchOutside(true);
        ShakeDialogDismissListener cleanupListener = new ShakeDialogDismissListener(this);
        builder.dialog.setOnDismissListener(cleanupListener);
        this.dialog = builder;
        if (hasFooter && FacebookSession.isEmployee()) {
            this.dialog.setMessage((CharSequence) BuildInfo.getVersionSummary(this.context));
        }
        return this.dialog.create();
    }

    /**
     * In debug and in-house builds it loads the receiver class by name and instantiates it when
     * none is given, otherwise reuses the given object, then calls registerFor(Context) with the
     * activity and returns that instance; other builds return null. Reflection failures are
     * rethrown as RuntimeException.
     */
    private static Object registerReceiver(Object receiver, Activity activity) {
        try {
            if (DebugUtil.isDebugBuild() || DebugUtil.isInHouseBuild()) {
                Class<?> intentReceiverClass;
                Object instance;
                if (receiver == null) {
                    intentReceiverClass = Class.forName("com.facebook.fbui.semaphore.instagram.IgSketchIntentReceiver");
                    instance = intentReceiverClass.newInstance();
                } else {
                    instance = receiver;
                    intentReceiverClass = receiver.getClass();
                }
                intentReceiverClass.getMethod("registerFor", Context.class).invoke(instance, activity);
                receiver = instance;
            } else {
                receiver = null;
            }
            return receiver;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e2) {
            throw new RuntimeException(e2);
        } catch (InstantiationException e3) {
            throw new RuntimeException(e3);
        } catch (InvocationTargetException e4) {
            throw new RuntimeException(e4);
        } catch (NoSuchMethodException e5) {
            throw new RuntimeException(e5);
        }
    }

    /** Rageshake was turned on: shakes are sensed while an activity is resumed. */
    final void enable() {
        // With no resumed activity, sensing waits for onActivityResumed, which starts it when
        // BugReporterConfig.enabled is true.
        if (this.activity != null) {
            startListening();
        }
    }

    /** Rageshake was turned off: shakes are no longer sensed. */
    final void disable() {
        stopListening();
    }

    @Override
    public final void onActivityCreated(Activity activity) {
    }

    // Opens the named fragment class in the activity's main container.
    static void showFragment(BugReporterController controller, String className) {
        try {
            Class<?> fragmentClass = Class.forName(className);
            BackStackRequest request = new BackStackRequest(((FragmentActivity) controller.activity).getSupportFragmentManager());
            request.fragment = (Fragment) fragmentClass.newInstance();
            // Callers check shouldUseModal first, because this container must exist in the
            // activity's layout.
            request.containerId = R.id.layout_container_main;
            request.commit(BackStackTransition.PUSH);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e2) {
            throw new RuntimeException(e2);
        } catch (IllegalAccessException e3) {
            throw new RuntimeException(e3);
        }
    }

    @Override
    public final boolean onShake() {
        // No tracked activity or no logged-in session means the shake is ignored and false is
        // returned; true is returned once the main menu is shown.
        if (this.activity == null || !this.sessionManager.isLoggedIn()) {
            return false;
        }
        UserSession session = UserSessionProvider.getUserSession(this.sessionManager);
        showOptionsDialog(R.string.rageshake_title, true, getBugReportOptions(), new MainMenuClickListener(this, session)).show();
        return true;
    }

    // True when the current activity has no main container, so screens open as modals.
    static boolean shouldUseModal(BugReporterController controller) {
        return controller.activity.findViewById(R.id.layout_container_main) == null;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Other activity types are skipped, leaving activity null from the last pause, so shakes
        // do nothing on them.
        if (activity instanceof FragmentActivity) {
            this.activity = activity;
            if (BugReporterConfig.enabled) {
                // Sensing starts only when rageshake is on; enable() starts it later if the toggle
                // turns on while this activity is resumed.
                startListening();
            }
            this.receiver = registerReceiver(this.receiver, activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // These steps run before activity is cleared, because unregisterFor is passed the activity
        // and the dialog belongs to its window.
        stopListening();
        if (this.receiver != null) {
            Object receiver = this.receiver;
            if (DebugUtil.isDebugBuild() || DebugUtil.isInHouseBuild()) {
                try {
                    receiver.getClass().getMethod("unregisterFor", Context.class).invoke(receiver, activity);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e2) {
                    throw new RuntimeException(e2);
                } catch (NoSuchMethodException e3) {
                    throw new RuntimeException(e3);
                }
            }
            this.receiver = null;
        }
        if (this.reportTask != null) {
            this.reportTask.cancel();
            this.reportTask = null;
        }
        if (this.dialog != null) {
            this.dialog.dialog.dismiss();
            this.dialog = null;
        }
        this.activity = null;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    /**
     * Builds the main menu labels: the bug report entry is always first; non-release builds and
     * employee sessions add self-update and developer page; the disable entry depends on
     * BugReporterConfig.linkedOrReleaseBuild; non-release builds add more settings. Example: a
     * non-release build with linkedOrReleaseBuild false yields five entries, ending in disable
     * then more settings.
     */
    final CharSequence[] getBugReportOptions() {
        List<CharSequence> options = new ArrayList<>();
        options.add(this.activity.getString(R.string.rageshake_bug_report_option));
        // The ternary is false only for a release build used by a non-employee.
        if ((DebugUtil.isReleaseBuild() && !FacebookSession.isEmployee()) ? false : true) {
            options.add(this.activity.getString(R.string.rageshake_self_update_option));
            options.add(this.activity.getString(R.string.rageshake_developer_page_option));
        } else if (FacebookSession.isEmployee()) {
            options.add(this.activity.getString(R.string.rageshake_update_option));
        }
        // The disable option appears only when the account is unlinked and the build is debuggable.
        if (!BugReporterConfig.linkedOrReleaseBuild) {
            options.add(this.activity.getString(R.string.rageshake_disable_option));
        }
        if (!DebugUtil.isReleaseBuild()) {
            options.add(this.activity.getString(R.string.rageshake_more_settings));
        }
        CharSequence[] items = new CharSequence[options.size()];
        options.toArray(items);
        return items;
    }

    /**
     * Builds the more-settings labels: request visualizer and navigation stack appear in debug
     * builds, or in non-release builds for employees; the event log view and clear entries appear
     * in any non-release build. A release build that is not a debug build yields an empty array.
     */
    final CharSequence[] getDebugOptions() {
        List<CharSequence> options = new ArrayList<>();
        boolean showInternalTools;
        if (DebugUtil.isDebugBuild()) {
            showInternalTools = true;
        } else {
            showInternalTools = !DebugUtil.isReleaseBuild() && FacebookSession.isEmployee();
        }
        if (showInternalTools) {
            options.add(this.activity.getString(R.string.rageshake_request_visualizer));
            options.add(this.activity.getString(R.string.rageshake_show_nav_stack));
        }
        if (!DebugUtil.isReleaseBuild()) {
            options.add(this.activity.getString(R.string.rageshake_show_event_log));
            options.add(this.activity.getString(R.string.rageshake_clear_event_log));
        }
        CharSequence[] items = new CharSequence[options.size()];
        options.toArray(items);
        return items;
    }
}
