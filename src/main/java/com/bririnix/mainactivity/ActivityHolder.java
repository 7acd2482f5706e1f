/*
 * Immutable wrapper that carries one main tab activity reference.
 */
package com.bririnix.mainactivity;

public final class ActivityHolder {
    public final MainTabActivity activity;
    public ActivityHolder(MainTabActivity activity) {
        this.activity = activity;
    }
}
