package com.bririnix.flow;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.model.filter.FilterType;

/**
 * What the user did in the current creation (capture, edit, share) session. The screens set its
 * flags and counters as things happen; each step the user moves to is logged with the state so
 * far. One instance for the app, renewed by reset when a new creation session starts.
 */
public final class CreationStateTracker {
    private static CreationStateTracker instance = new CreationStateTracker();

    public boolean shareTapped;
    public boolean captionTouched;
    public boolean partnerSearchStarted;
    public boolean partnerPickerOpened;
    public boolean muteChanged;
    public boolean filterEditorOpened;
    public boolean draftSelected;
    /** The kind (post or story) of the filter last picked in the effect picker; null before one. */
    public FilterType filterType;
    public int selectedCount;
    public int deleteCount;
    public int reorderCount;
    public int addItemCount;
    private String lastStep;

    public static synchronized CreationStateTracker getInstance() {
        return instance;
    }

    /** Forgets the last session's state. */
    public static synchronized void reset() {
        instance = new CreationStateTracker();
    }

    public void setSelectedCount(int count) {
        this.selectedCount = count;
    }

    public void logStep(String step) {
        logStep(step, false);
    }

    /** Logs that the user moved to the step; fromNext tells whether the Next button took them. */
    public void logStep(String step, boolean fromNext) {
        AnalyticsEvent event = AnalyticsEvent.create("creation_step", null)
                .putString("step", step)
                .putString("prev_step", this.lastStep)
                .putBoolean("from_next", fromNext)
                .putBoolean("share_tapped", this.shareTapped)
                .putBoolean("caption_touched", this.captionTouched)
                .putBoolean("partner_picker_opened", this.partnerPickerOpened)
                .putBoolean("partner_search_started", this.partnerSearchStarted)
                .putBoolean("mute_changed", this.muteChanged)
                .putBoolean("filter_editor_opened", this.filterEditorOpened)
                .putBoolean("draft_selected", this.draftSelected)
                .putString("filter_type", this.filterType == null ? null : this.filterType.name())
                .putInt("selected_count", this.selectedCount)
                .putInt("delete_count", this.deleteCount)
                .putInt("reorder_count", this.reorderCount)
                .putInt("add_item_count", this.addItemCount);
        AnalyticsLogger.getInstance().log(event);
        this.lastStep = step;
    }

    public void logNextStep(String step, boolean fromNext) {
        logStep(step, fromNext);
    }

    public void track(String step) {
        logStep(step, false);
    }
}
