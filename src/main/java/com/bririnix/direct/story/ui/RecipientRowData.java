/*
 * View model for one share-target row, built from a DirectShareTarget by create, or for the user's
 * own story by createYourStory. create picks the title and subtitle according to how many
 * recipients the target has. RecipientRowBinder reads the fields, and ShareTargetClickListener
 * updates selected.
 */
package com.bririnix.direct.story.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.user.account.User;
import com.dalnera.util.direct.DirectTitleUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecipientRowData {
    Drawable icon;
    final List<PendingRecipient> recipients;
    private final String threadName;
    final String title;
    final String subtitle;
    final int position;
    boolean selected;
    final DirectShareTarget target;
    final int sortIndex;

    private RecipientRowData(List<PendingRecipient> recipients, String title, int position, boolean selected, String threadName, String subtitle, DirectShareTarget target, Integer sortIndex) {
        this.recipients = recipients;
        this.threadName = threadName;
        this.title = title;
        this.subtitle = subtitle;
        this.position = position;
        this.selected = selected;
        this.target = target;
        // A null sort index becomes -1; only createYourStory passes null, because create always
        // boxes its int.
        this.sortIndex = sortIndex != null ? sortIndex.intValue() : -1;
    }

    public static RecipientRowData create(Context context, DirectShareTarget directShareTarget, User user, int position, boolean selected, int sortIndex, String subtitle, boolean preferFullName) {
        String resolvedSubtitle = subtitle;
        // The recipients are later copied into a new list, so the row keeps a list of its own.
        List targetRecipients = Collections.unmodifiableList(directShareTarget.recipients);
        int size = targetRecipients.size();
        List recipientsCopy;
        String title;
        // Groups use the target's name as the title and, when no subtitle was given, a subtitle
        // built from the members by DirectTitleUtil.
        if (size > 1) {
            recipientsCopy = new ArrayList(targetRecipients);
            title = directShareTarget.name;
            if (subtitle == null) {
                resolvedSubtitle = DirectTitleUtil.getDisplayTitle(context, targetRecipients, user, preferFullName);
            }
        } else if (size == 1) {
            recipientsCopy = new ArrayList(targetRecipients);
            PendingRecipient pendingRecipient = (PendingRecipient) targetRecipients.get(0);
            // One recipient with preferFullName and a non-empty full name, e.g. fullName "Ana
            // Ruiz" and username "aruiz", gives title "Ana Ruiz" and default subtitle "aruiz".
            // Otherwise the two swap, and an empty full name becomes an empty subtitle that
            // bindRow hides.
            boolean useFullName = preferFullName && !TextUtils.isEmpty(pendingRecipient.fullName);
            title = useFullName ? pendingRecipient.fullName : pendingRecipient.username;
            if (subtitle == null) {
                resolvedSubtitle = useFullName ? pendingRecipient.username : pendingRecipient.fullName;
            }
        } else {
            // With no recipients, the row stands for the given user and uses displayName in place
            // of fullName; any subtitle passed in is overwritten.
            recipientsCopy = Collections.singletonList(new PendingRecipient(user));
            boolean useDisplayName = preferFullName && !TextUtils.isEmpty(user.displayName);
            title = useDisplayName ? user.displayName : user.username;
            resolvedSubtitle = useDisplayName ? user.username : user.displayName;
        }
        // threadName is kept only when the target has a thread key.
        return new RecipientRowData(recipientsCopy, title, position, selected, directShareTarget.threadKey != null ? directShareTarget.name : null, resolvedSubtitle, directShareTarget, Integer.valueOf(sortIndex));
    }

    public static RecipientRowData createYourStory(Context context, User user, boolean selected) {
        // Your-story rows use position 1, with no subtitle, no target and sort index -1.
        return new RecipientRowData(Collections.singletonList(new PendingRecipient(user)), context.getResources().getString(R.string.direct_recipient_your_story), 1, selected, null, null, null, null);
    }
}
