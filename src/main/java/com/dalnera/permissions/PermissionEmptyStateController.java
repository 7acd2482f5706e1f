package com.dalnera.permissions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The view shown in place of a feature while the app lacks a permission it needs: a title, a
 * message and a link (whose text and action the screen sets), over the given parent. It keeps the
 * statuses it was last bound with, so that the link can ask again or send the user to settings.
 */
public class PermissionEmptyStateController {
    public final ViewGroup parent;
    public final View view;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView linkView;
    public final Map<String, PermissionStatus> permissionStates = new HashMap<>();

    public PermissionEmptyStateController(ViewGroup parent, int layoutRes) {
        this.parent = parent;
        this.view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        this.titleView = (TextView) this.view.findViewById(com.bririnix.android.R.id.permission_empty_state_title);
        this.messageView = (TextView) this.view.findViewById(com.bririnix.android.R.id.permission_empty_state_message);
        this.linkView = (TextView) this.view.findViewById(com.bririnix.android.R.id.permission_empty_state_link);
        parent.addView(this.view);
    }

    /** Shows the view for the given statuses, which replace those it held. */
    public PermissionEmptyStateController bind(Map<String, PermissionStatus> statuses) {
        synchronized (this.permissionStates) {
            this.permissionStates.clear();
            this.permissionStates.putAll(statuses);
        }
        this.view.setVisibility(View.VISIBLE);
        return this;
    }
}
