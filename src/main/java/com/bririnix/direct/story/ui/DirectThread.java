/*
 * Lists direct share targets for a search as a composite adapter that observes a PageSource of
 * TargetListResult. Each onChanged call rebuilds every row from the page source: a no-results
 * message, one recipient row per target, and a searching footer while the source is busy, then
 * refreshes the list view. Selection state is not kept here; each row asks the picker fragment's
 * recipientsAdapter, reached through controllerHolder, whether its target is selected.
 */
package com.bririnix.direct.story.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ListAdapter;

import com.bririnix.android.R;
import com.bririnix.cache.store.PageObserver;
import com.bririnix.cache.store.PageSource;
import com.bririnix.direct.fragment.recipientpicker.ControllerHolder;
import com.bririnix.direct.inbox.TargetListResult;
import com.bririnix.direct.send.task.SendTaskManager;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.rows.FooterRowAdapter;
import com.dalnera.ui.rows.HeaderModel;
import com.dalnera.ui.rows.HeaderVisibility;
import com.bririnix.people.adapter.NoResultsAdapter;
import com.dalnera.user.account.User;

import java.util.List;

public final class DirectThread extends com.dalnera.common.adapter.CompositeAdapter implements ListAdapter, PageObserver<TargetListResult> {
    /**
     * Whether to show checkbox
     */
    private final boolean showCheckBox;
    private final Context context;
    private final HeaderVisibility headerVisibility;
    private final HeaderModel headerModel;
    private final String noUsersText;
    private final int loadingColor;
    private final String searchingText;
    private final User user;
    private final RecipientRowAdapter rowAdapter;
    private final NoResultsAdapter progressRow;
    private final FooterRowAdapter footerRow;
    private final ControllerHolder controllerHolder;

    public DirectThread(
            Context context, 
            UserSession userSession, 
            ShareTargetListener primaryListener, 
            SendTaskManager sendTaskManager, 
            ControllerHolder controllerHolder, 
            boolean selectable,
            boolean showCheckBox) {
        this.context = context;
        // One header model and one visibility object are made here and reused by every onChanged
        // call, which changes their fields in place rather than making new ones.
        this.headerVisibility = new HeaderVisibility();
        this.headerModel = new HeaderModel();
        this.noUsersText = context.getString(R.string.no_users_found);
        this.loadingColor = ContextCompat.getColor(context, R.color.grey_5);
        this.searchingText = context.getString(R.string.searching);
        this.user = userSession.user;
        this.showCheckBox = showCheckBox;
        // selectable goes only to the recipient rows, while showCheckBox is kept for each
        // RecipientRowData built in onChanged.
        this.rowAdapter = new RecipientRowAdapter(context, userSession, primaryListener, sendTaskManager, selectable);
        this.progressRow = new NoResultsAdapter(context);
        this.footerRow = new FooterRowAdapter(context, new ThreadFooterListener(this));
        this.controllerHolder = controllerHolder;
        init(new AdapterSection[]{this.rowAdapter, this.footerRow, this.progressRow});
    }
    
    @Override
    public final void onChanged(PageSource<TargetListResult> pageSource) {
        // Clearing first makes each call a full rebuild rather than an append to the previous
        // page's rows.
        clear();
        List<DirectShareTarget> targets = pageSource.getValue().targets;
        // The no-results row needs all three conditions: a non-empty query, a finished load and no
        // targets. An empty query with no targets gives an empty list, and a busy source gets the
        // footer instead.
        if (!pageSource.getQuery().isEmpty() && !pageSource.isBusy() && targets.isEmpty()) {
            addModel(this.noUsersText, this.progressRow);
        }
        // count gives each row its position among the targets, starting at 0.
        int count = 0;
        for (DirectShareTarget target : targets) {
            RecipientRowData rowData = RecipientRowData.create(this.context, target, this.user, 2, 
                    this.controllerHolder.fragment.recipientsAdapter.isSelected(target), count++, null, this.showCheckBox);
            addModel(rowData, this.rowAdapter);
        }
        // While busy, the footer carries the searching text in grey_5 and is made visible, and
        // targets already loaded still show above it.
        if (pageSource.isBusy()) {
            HeaderModel headerModel = this.headerModel;
            String text = this.searchingText;
            int textColor = this.loadingColor;
            headerModel.text = text;
            headerModel.textColor = textColor;
            this.headerVisibility.visible = true;
            addModel(headerModel, this.headerVisibility, this.footerRow);
        }
        updateListView();
    }
}
