/*
 * Receives button clicks as the row's PagingInfo plus the clicked ReminderAction.
 */
package com.bririnix.megaphone;

import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.megaphone.model.ReminderAction;

public interface MegaphoneListener extends FeedTextLayouts {

  void onButtonClicked(PagingInfo model, ReminderAction button);
}
