/*
 * Opens the audience editor at its members section, entering from the story share sheet, whenever
 * a row it is attached to is long-pressed.
 */
package com.bririnix.direct.story.ui;

import android.view.View;

import com.bririnix.audience.AudienceController;
import com.bririnix.audience.AudienceEntryPoint;
import com.bririnix.audience.AudienceSection;

final class AudienceLongClickListener implements View.OnLongClickListener {
    final AudienceController audience;

    AudienceLongClickListener(AudienceController audience) {
        this.audience = audience;
    }

    @Override
    public final boolean onLongClick(View v) {
        audience.open(AudienceEntryPoint.STORY_SHARE_SHEET, AudienceSection.MEMBERS);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
