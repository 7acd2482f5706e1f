/*
 * Once a report result arrives, whatever its value, clears the message's report status. It then
 * builds a new row for that message under the fragment's current item key and passes it to
 * DirectThreadFragment.appendItems. The row shown then reflects the cleared status.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.direct.messagerow.ItemKey;
import com.bririnix.direct.messagerow.ThreadMessageItem;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.util.report.ReportResultListener;

import java.util.Collections;

public final class ShareItemCallback implements ReportResultListener {
   final DirectItemListener wrapper;
   final DirectMessage item;

   public ShareItemCallback(DirectItemListener wrapper, DirectMessage item) {
      this.wrapper = wrapper;
      this.item = item;
   }

   @Override
   public final void onReportResult(int result) {
      this.item.setReportStatus((String)null);
      // The item key is read when the result arrives, so the row uses the fragment's state at that
      // time rather than when the callback was made.
      ItemKey itemKey = DirectThreadFragment.getItemKey(this.wrapper.fragment);
      ThreadMessageItem messageItem = ThreadMessageItem.create(this.wrapper.fragment.userSession, itemKey, this.item);
      DirectThreadFragment.appendItems(this.wrapper.fragment, itemKey, null, null, Collections.singletonList(messageItem));
   }
}
