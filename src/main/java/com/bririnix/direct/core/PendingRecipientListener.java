/*
 * Receives the updated recipient list and, as an OnScrollListener, also gets list scroll
 * callbacks.
 */
package com.bririnix.direct.core;

import android.widget.AbsListView;

import com.bririnix.pendingmedia.model.PendingRecipient;

import java.util.ArrayList;

public interface PendingRecipientListener extends AbsListView.OnScrollListener {
    void onRecipientsChanged(ArrayList<PendingRecipient> arrayList);
}
