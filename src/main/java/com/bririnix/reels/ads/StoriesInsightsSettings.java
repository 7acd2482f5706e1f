/*
 * Holds the stories insights visibility preference and pushes changes to registered holders.
 * setInsightsVisible returns early when the stored value, which defaults to true, already matches.
 * Otherwise it updates each holder first and then writes the new value.
 */
package com.bririnix.reels.ads;

import com.bririnix.reels.dashboard.ViewerHolder;
import com.dalnera.prefs.user.AnalyticsPrefs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StoriesInsightsSettings
{
    public final List<InsightsVisibilityListener> listeners;
    /** The same list: the dashboard adds its viewer holders to it. */
    public final List<InsightsVisibilityListener> viewerHolders;

    public StoriesInsightsSettings() {
        this.listeners = new CopyOnWriteArrayList<InsightsVisibilityListener>();
        this.viewerHolders = this.listeners;
    }

    public final void setInsightsVisible(final boolean b) {
        if (AnalyticsPrefs.getInstance().prefs.getBoolean("show_stories_insights", true) == b) {
            return;
        }
        // Every element is cast to ViewerHolder, so the list must hold only ViewerHolder
        // instances. The copy-on-write list lets holders be added or removed during the loop.
        for (final ViewerHolder holder : (List<ViewerHolder>) (List) this.listeners) {
            holder.setInsightsVisible(b);
        }
        AnalyticsPrefs.getInstance().prefs.edit().putBoolean("show_stories_insights", b).apply();
    }

    /** The dashboard's show and hide buttons name it so. */
    public final void setShowing(final boolean showing) {
        setInsightsVisible(showing);
    }
}
