package com.bririnix.megaphone;

import com.bririnix.megaphone.model.PagingInfo;

/**
 * Receives what happens to a megaphone row: it was seen, its main area or button was tapped, or
 * its dismiss button.
 */
public interface FeedTextLayouts {

    void onSeen(PagingInfo info);

    void onPrimaryClicked(PagingInfo info);

    void onDismissClicked(PagingInfo info);
}
