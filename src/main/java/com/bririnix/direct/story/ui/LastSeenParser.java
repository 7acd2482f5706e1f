/*
 * Lists suggested recipients as a composite adapter with a header section and a selectable user
 * section. Callers fill the public suggested list and then call rebuild or refresh. Either one
 * clears every row, adds the header only when suggestions exist, and adds one RecipientItem per
 * suggestion. Each item is marked selected when visualState.recipients contains it.
 */
package com.bririnix.direct.story.ui;

import android.content.Context;
import android.text.TextUtils;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.visual.VisualRecipientPickerFragment;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.ui.theme.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public final class LastSeenParser extends com.dalnera.common.adapter.CompositeAdapter {
    private final Context context;
    private final VisualRecipientPickerFragment visualState;
    private final SimpleHeaderAdapter headerAdapter;
    private final SelectableUserAdapter userAdapter;
    public final List<PendingRecipient> suggested = new ArrayList();

    public LastSeenParser(Context context, VisualRecipientPickerFragment visualState) {
        this.context = context;
        this.visualState = visualState;
        this.headerAdapter = new SimpleHeaderAdapter(context);
        this.userAdapter = new SelectableUserAdapter(visualState);
        init(new AdapterSection[]{this.headerAdapter, this.userAdapter});
    }

    public static void rebuild(LastSeenParser parser) {
        parser.clear();
        if (!parser.suggested.isEmpty()) {
            parser.addModel(parser.context.getString(R.string.suggested_recipients), parser.headerAdapter);
        }
        // Read on each rebuild; false when the theme does not set directPreferFullnames.
        boolean preferFullNames = ThemeUtils.resolveBoolean(parser.context, R.attr.directPreferFullnames, false);
        List recipients = parser.visualState.recipients;

        for (PendingRecipient recipient : parser.suggested) {
            String primary;
            String secondary;
            // The full name leads only when the theme prefers it and the name is non-empty; e.g. a
            // preference of true with fullName "" shows the username first and "" second.
            if (preferFullNames && !TextUtils.isEmpty(recipient.fullName)) {
                primary = recipient.fullName;
                secondary = recipient.username;
            } else {
                primary = recipient.username;
                secondary = recipient.fullName;
            }
            // contains relies on PendingRecipient equality, and selection reflects the picker's
            // list at rebuild time, not later changes.
            parser.addModel(new RecipientItem(recipient, primary, secondary, recipients.contains(recipient)), parser.userAdapter);
        }
        parser.updateListView();
    }

    /** Draws the rows again, after the selection changed. */
    public void refresh() {
        rebuild(this);
    }
}
