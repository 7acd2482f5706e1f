/*
 * Handles choices in the more-settings dialog by mapping the clicked index to a label and running
 * the matching debug tool. The request visualizer is reached only through reflection; the
 * navigation stack and event log screens open as a transparent modal when the activity lacks the
 * main container, otherwise as a pushed fragment; clearing the event log empties the analytics
 * event store and confirms with a toast.
 */
package com.bririnix.bugreporter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.service.session.UserSession;

import java.lang.reflect.InvocationTargetException;

final class DebugMenuClickListener implements DialogInterface.OnClickListener {
    final BugReporterController controller;
    final UserSession session;

    DebugMenuClickListener(BugReporterController controller, UserSession session) {
        this.controller = controller;
        this.session = session;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // getDebugOptions is rebuilt here and must return the list the dialog was shown with, or
        // which points at a different label. A label matching no branch does nothing.
        CharSequence name = controller.getDebugOptions()[which];
        if (name.equals(controller.activity.getString(R.string.rageshake_request_visualizer))) {
            try {
                Class<?> visualizerClass = Class.forName("com.dalnera.api.visualizer.RequestVisualizerController");
                // getInstance is static, so invoke gets a null target; show(Activity) is then
                // called on the returned object. Any reflection failure is rethrown unchecked.
                Object requestVisualizerController = visualizerClass.getMethod("getInstance", Context.class).invoke(null, controller.activity);
                visualizerClass.getMethod("show", Activity.class).invoke(requestVisualizerController, controller.activity);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            } catch (NoSuchMethodException e2) {
                throw new RuntimeException(e2);
            } catch (InvocationTargetException e3) {
                throw new RuntimeException(e3);
            } catch (IllegalAccessException e4) {
                throw new RuntimeException(e4);
            }
        } else if (name.equals(controller.activity.getString(R.string.rageshake_show_nav_stack))) {
            if (BugReporterController.shouldUseModal(controller)) {
                // The modal names its screen by a string key and carries the session's user id.
                new TransparentModalRequest(ModalActivity.class, "nav_stack_list", new Bundle(), this.controller.activity, this.session.userId).launch(this.controller.activity);
            } else {
                BugReporterController.showFragment(controller, "com.dalnera.analytics.navigation.debug.ModuleStackFragment");
            }
        } else if (name.equals(controller.activity.getString(R.string.rageshake_show_event_log))) {
            if (BugReporterController.shouldUseModal(controller)) {
                new TransparentModalRequest(ModalActivity.class, "analytics_events_list", new Bundle(), this.controller.activity, this.session.userId).launch(this.controller.activity);
            } else {
                BugReporterController.showFragment(controller, "com.dalnera.analytics.eventlog.EventLogListFragment");
            }
        } else if (name.equals(controller.activity.getString(R.string.rageshake_clear_event_log))) {
            AnalyticsLogger.getInstance().eventStore.clear();
            Toast.makeText(this.controller.context, "Event list successfully cleared.", Toast.LENGTH_SHORT).show();
        }
    }
}
