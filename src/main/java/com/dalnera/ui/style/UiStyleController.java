package com.dalnera.ui.style;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * The system bar style of one activity. A screen that is about to close sets pendingStyle; it is
 * applied to the window when the activity's back stack next changes (the screen is gone), then
 * cleared.
 */
public final class UiStyleController implements FragmentManager.OnBackStackChangedListener {

    private static final WeakHashMap<Activity, UiStyleController> CONTROLLERS = new WeakHashMap<>();

    private final WeakReference<Activity> activity;
    public UiStyle pendingStyle;

    private UiStyleController(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /** The controller of the activity behind context (made on first use). */
    public static UiStyleController from(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        Activity activity = (Activity) context;
        UiStyleController controller = CONTROLLERS.get(activity);
        if (controller == null) {
            controller = new UiStyleController(activity);
            CONTROLLERS.put(activity, controller);
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager().addOnBackStackChangedListener(controller);
            }
        }
        return controller;
    }

    @Override
    public void onBackStackChanged() {
        Activity activity = this.activity.get();
        if (this.pendingStyle != null && activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(this.pendingStyle.toSystemUiVisibility());
            this.pendingStyle = null;
        }
    }
}
