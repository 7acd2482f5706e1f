/*
 * Opens the pending-requests screen from the inbox. Each click first reports a
 * direct_requests_enter_pending_inbox analytics event tagged with the item's request count. It
 * then builds a TransparentModalRequest for ModalActivity under the direct_permissions_inbox key.
 * The request carries arguments made from the "inbox" source and the elapsed-realtime clock, plus
 * the fragment's modal host and its session token. It uses the modal transition style and starts
 * from the fragment's context.
 */
package com.bririnix.direct.inbox.cell;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.fragment.inbox.DirectInboxFragment;
import com.bririnix.direct.inbox.PendingInboxItem;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

public final class OpenPendingInboxListener
  implements View.OnClickListener
{
  final DirectInboxFragment fragment;
  final PendingInboxItem inboxItem;
  
  public OpenPendingInboxListener(DirectInboxFragment directInboxFragment, PendingInboxItem pendingInboxItem)
  {
    fragment = directInboxFragment;
    inboxItem = pendingInboxItem;
  }
  
  @Override
  public final void onClick(View v)
  {
    int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1572950228);
    DirectInboxFragment inboxFragment = fragment;
    // The count is read at click time; for example, an item with 3 pending requests logs
    // total_requests = 3.
    int requestCount = inboxItem.requestCount;
    AnalyticsEvent event = AnalyticsEvent.create("direct_requests_enter_pending_inbox", inboxFragment).put("total_requests", requestCount);
    AnalyticsLogger.getInstance().reportEvent(event);
    Class<ModalActivity> activityClass = ModalActivity.class;
    // SystemClock.elapsedRealtime gives milliseconds since boot, a clock that changes to the
    // wall-clock time don't move, so the stamp in the arguments stays monotonic.
    Bundle bundle = DirectAnalytics.createArguments("inbox", SystemClock.elapsedRealtime());
    TransparentModalRequest transparentModalRequest = new TransparentModalRequest(activityClass, "direct_permissions_inbox", bundle, DirectInboxFragment.getModalHost(inboxFragment), inboxFragment.session.token);
    transparentModalRequest.transitionStyle = ModalActivity.MODAL_TRANSITION;
    transparentModalRequest.start(inboxFragment.getContext());
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1097599508, i);
  }
}
