/*
 * Section adapter for share-target rows. Every call binds the given RecipientRowData onto a new or
 * recycled selectable_user_row through RecipientRowBinder, so recycled rows are always rebound.
 */
package com.bririnix.direct.story.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.direct.send.task.SendTaskManager;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.service.session.UserSession;

public final class RecipientRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final UserSession session;
    private final ShareTargetListener targetListener;
    private final SendTaskManager sender;
    /**
     * Passed to bindRow along with sender; rows use one-tap buttons only when this is true and
     * sender is non-null, and use the checkbox otherwise.
     */
    private final boolean oneTapEnabled;

    public RecipientRowAdapter(Context context, UserSession userSession, ShareTargetListener shareTargetListener, SendTaskManager sendTaskManager, boolean oneTapEnabled) {
        this.context = context;
        this.session = userSession;
        this.targetListener = shareTargetListener;
        this.sender = sendTaskManager;
        this.oneTapEnabled = oneTapEnabled;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object extra) {
        adapterPosition.addViewType(0);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object item, Object extra) {
        // Rows are created with the style flag false, so CheckBoxStyler picks the theme-gradient
        // or palette-tinted checkbox rather than the gradient-check one.
        View createRow = view == null ? RecipientRowBinder.createRow(viewGroup, false) : view;
        RecipientRowBinder.bindRow(createRow, this.session, (RecipientRowData) item, this.targetListener, this.oneTapEnabled, this.sender);
        return createRow;
    }
}
