/*
 * Holds the per-row values that DirectInboxAdapter computes for each thread during rebuild and
 * ThreadRowAdapter reads when binding. All fields are final, so each rebuild makes a new state.
 */
package com.bririnix.direct.inbox2;

import com.bririnix.ad.model.UserPresence;
import com.dalnera.ui.widget.gradientspinner.GradientSpinnerState;

import java.util.Collections;
import java.util.List;

public final class ThreadRowState {
    public final int position;
    public final com.facebook.l.e scrollEvent;
    /**
     * 1 when the thread is selected, 0 otherwise.
     */
    public final int selected;
    public final GradientSpinnerState avatarSpinner;
    public final List<UserPresence> participants;
    public final boolean showMuteIcon;
    public final boolean showStarIcon;
    public final boolean showOptions;

    public ThreadRowState(int position, List<UserPresence> participants, boolean showMuteIcon, boolean showStar, boolean showOption, int selected, com.facebook.l.e scrollEvent, GradientSpinnerState avatarSpinner) {
        this.position = position;
        // Wrapped read-only so readers cannot change it; the wrapper still reflects any later
        // change to the list passed in.
        this.participants = Collections.unmodifiableList(participants);
        this.showMuteIcon = showMuteIcon;
        this.showStarIcon = showStar;
        this.showOptions = showOption;
        this.selected = selected;
        this.scrollEvent = scrollEvent;
        this.avatarSpinner = avatarSpinner;
    }
}
