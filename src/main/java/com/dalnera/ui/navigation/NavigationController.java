package com.dalnera.ui.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.ui.bottomsheet.BottomSheetNavigator;
import com.dalnera.ui.panel.PanelCallback;
import com.dalnera.ui.panel.PanelContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Opens a {@link PanelContent} fragment as a panel over the bottom of an activity (in the
 * activity's bottom sheet), at the content's preferred height. The content hears the panel open
 * and close, and the listeners hear each opening once it is done. One controller per activity.
 */
public final class NavigationController {
    private static final WeakHashMap<FragmentActivity, NavigationController> CONTROLLERS = new WeakHashMap<>();

    public final List<PanelCallback> listeners = new ArrayList<>();
    private final WeakReference<FragmentActivity> activity;

    private NavigationController(FragmentActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static NavigationController of(FragmentActivity activity) {
        NavigationController controller = CONTROLLERS.get(activity);
        if (controller == null) {
            controller = new NavigationController(activity);
            CONTROLLERS.put(activity, controller);
        }
        return controller;
    }

    public <T extends Fragment & PanelContent> void show(final T content) {
        FragmentActivity activity = this.activity.get();
        if (activity == null) {
            return;
        }
        BottomSheetNavigator sheet = BottomSheetNavigator.from(activity);
        sheet.show(content);
        sheet.listeners.add(content::onClosed);
        int height = content.getPreferredHeight();
        View view = content.getView();
        if (height > 0 && view != null && view.getParent() instanceof View) {
            View panel = (View) view.getParent();
            ViewGroup.LayoutParams params = panel.getLayoutParams();
            params.height = height;
            panel.setLayoutParams(params);
            content.onHeightChanged(height);
        }
        content.onOpened();
        for (PanelCallback listener : new ArrayList<>(this.listeners)) {
            listener.onComplete();
        }
    }
}
