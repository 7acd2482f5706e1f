package com.bririnix.megaphone;

import com.bririnix.megaphone.model.PagingInfo;

/**
 * Receives the taps on a megaphone row: its main area or button, and its dismiss button.
 */
public interface FeedTextLayouts {

    void onPrimaryClicked(PagingInfo info);

    void onDismissClicked(PagingInfo info);
}
